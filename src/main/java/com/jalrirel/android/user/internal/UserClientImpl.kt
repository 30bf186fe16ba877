/*
 * Turns the user API's Rx calls into suspend functions that return sealed result types for the
 * failures a caller is expected to handle. Each method awaits one api call and wraps the response
 * data in a success variant. A NetworkException becomes a network-failure variant, and chosen
 * ApiException types, sometimes narrowed by text in the exception message, become specific failure
 * variants. Any other ApiException is rethrown to the caller. The class keeps no state besides the
 * api, so its methods can be called in any order.
 */
package com.jalrirel.android.user.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.user.UserClient
import com.jalrirel.android.user.UserClient.ChangeEmailResponse
import com.jalrirel.android.user.UserClient.ChangeNameResponse
import com.jalrirel.android.user.UserClient.ChangePasswordResponse
import com.jalrirel.android.user.UserClient.ChangePhoneNumberResponse
import com.jalrirel.android.user.UserClient.LoginResponse
import com.jalrirel.android.user.UserClient.LoginResponse.Failure.LoginErrorReason
import com.jalrirel.android.user.UserClient.RegisterResponse
import com.jalrirel.android.user.UserClient.RegisterResponse.Failure.RegistrationErrorReason
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason
import com.jalrirel.android.user.UserClient.ResetPasswordResponse
import kotlinx.coroutines.rx3.await

internal class UserClientImpl(private val api: UserApi) : UserClient {

    override suspend fun changeEmail(userId: Int, email: String): ChangeEmailResponse {
        try {
            val response =
                api.updateUserEmail(userId, UpdateUserEmailRequest(email = email)).await()
            return ChangeEmailResponse.Changed(response.data)
        } catch (e: NetworkException) {
            return ChangeEmailResponse.NetworkIssue
        } catch (e: ApiException) {
            // Only a BAD_FORMAT error whose message contains the exact, case-sensitive text
            // "already been taken" counts as a taken email. Every other ApiException, including
            // other BAD_FORMAT errors, is rethrown.
            if ((e.type == ApiException.Type.BAD_FORMAT) && (e.message
                    .contains("already been taken"))
            ) {
                return ChangeEmailResponse.EmailTaken
            }
            throw e
        }
    }

    /**
     * Only NetworkException is caught here, so every ApiException from the name update reaches the
     * caller.
     */
    override suspend fun changeName(userId: Int, name: String): ChangeNameResponse {
        try {
            val response = api.updateUserName(userId, UpdateUserNameRequest(name = name)).await()
            return ChangeNameResponse.Changed(response.data)
        } catch (e: NetworkException) {
            return ChangeNameResponse.NetworkIssue
        }
    }

    override suspend fun changePassword(userId: Int, password: String): ChangePasswordResponse {
        try {
            val response =
                api.updateUserPassword(userId, UpdateUserPasswordRequest(password = password)).await()
            return ChangePasswordResponse.Changed(response.data)
        } catch (e: NetworkException) {
            return ChangePasswordResponse.NetworkIssue
        } catch (e: ApiException) {
            // Any BAD_FORMAT error is treated as a rejected password, whatever its message says.
            // Other ApiException types are rethrown.
            if (e.type == ApiException.Type.BAD_FORMAT) {
                return ChangePasswordResponse.PasswordWeakOrInvalid
            }
            throw e
        }
    }

    override suspend fun changePhoneNumber(
        userId: Int,
        number: String
    ): ChangePhoneNumberResponse {
        try {
            // The number goes through nullIfBlank before it is placed in the request.
            val response = api.updateUserPhone(
                userId,
                UpdateUserPhoneRequest(phoneNumber = number.nullIfBlank())
            ).await()
            return ChangePhoneNumberResponse.Changed(response.data)
        } catch (e: NetworkException) {
            return ChangePhoneNumberResponse.NetworkIssue
        } catch (e: ApiException) {
            // Any BAD_FORMAT error is reported as an invalid number. Other ApiException types are
            // rethrown.
            if (e.type == ApiException.Type.BAD_FORMAT) {
                return ChangePhoneNumberResponse.InvalidPhoneNumber
            }
            throw e
        }
    }

    override suspend fun login(email: String, password: String): LoginResponse {
        try {
            val response = api.login(LoginRequest(email = email, password = password)).await()
            return LoginResponse.LoggedIn(response.data)
        } catch (e: NetworkException) {
            return LoginResponse.Failure(LoginErrorReason.NETWORK_ERROR, e)
        } catch (e: ApiException) {
            // The branches are checked in order, so an exception for which both isNotFound and
            // isNotAuthenticated hold is reported as NO_USER_FOUND. Both failure variants keep the
            // original exception.
            return when {
                e.isNotFound() -> LoginResponse.Failure(
                    reason = LoginErrorReason.NO_USER_FOUND,
                    exception = e
                )
                e.isNotAuthenticated() -> LoginResponse.Failure(
                    reason = LoginErrorReason.INVALID_PASSWORD,
                    exception = e
                )
                else -> throw e
            }
        }
    }

    override suspend fun register(request: RegisterRequest): RegisterResponse {
        return try {
            val response = api.register(request).await()
            RegisterResponse.Registered(response.data)
        } catch (e: NetworkException) {
            RegisterResponse.Failure(RegistrationErrorReason.NETWORK_ERROR, e)
        } catch (e: ApiException) {
            // BAD_FORMAT errors are sorted by message text in toBadFormatRegErrorReason. An
            // unprocessable error always means an invalid activation code. Anything else is
            // rethrown.
            when {
                e.isBadFormat() -> RegisterResponse.Failure(e.toBadFormatRegErrorReason(), e)
                e.isUnprocessable() -> RegisterResponse.Failure(RegistrationErrorReason.INVALID_ACTIVATION_CODE, e)
                else -> throw e
            }
        }
    }

    override suspend fun requestResetPassword(email: String): RequestResetPasswordResponse {
        return try {
            // The awaited result is discarded, so success means only that the call completed
            // without throwing.
            api.requestResetPassword(email).await()
            RequestResetPasswordResponse.Success
        } catch (e: NetworkException) {
            RequestResetPasswordResponse.Failure(
                RequestResetPasswordErrorReason.NETWORK_ISSUE, e
            )
        } catch (e: ApiException) {
            if (e.type == ApiException.Type.NOT_FOUND) {
                RequestResetPasswordResponse.Failure(
                    RequestResetPasswordErrorReason.EMAIL_NOT_FOUND, e
                )
            } else {
                throw e
            }
        }
    }

    override suspend fun resetPassword(password: String, token: String): ResetPasswordResponse {
        return try {
            val response = api.resetPassword(password, token).await()
            ResetPasswordResponse.Changed(response.data)
        } catch (e: NetworkException) {
            ResetPasswordResponse.NetworkIssue
        } catch (e: ApiException) {
            // Order matters here. The "Token Expired" message check must come before the general
            // BAD_FORMAT branch, or an expired token would be reported as PasswordWeakOrInvalid. A
            // NOT_FOUND error is also treated as an expired token.
            when {
                e.type == ApiException.Type.NOT_FOUND -> ResetPasswordResponse.TokenExpired
                e.type == ApiException.Type.BAD_FORMAT && e.message
                    .contains("Token Expired") -> ResetPasswordResponse.TokenExpired
                e.type == ApiException.Type.BAD_FORMAT -> ResetPasswordResponse.PasswordWeakOrInvalid
                else -> throw e
            }
        }
    }

    /**
     * The first substring that matches decides the reason, in the order listed, and matching is
     * case-sensitive. For example, a message containing both "Email has already been taken" and
     * "Password is too short" yields ACCOUNT_ALREADY_EXISTS. A message that matches none of them
     * yields NETWORK_ERROR, which is the same reason register returns for a connectivity failure.
     */
    private fun ApiException.toBadFormatRegErrorReason(): RegistrationErrorReason {
        return when {
            message.contains("Email has already been taken") ->
                RegistrationErrorReason.ACCOUNT_ALREADY_EXISTS
            message.contains("Password is too short") ->
                RegistrationErrorReason.WEAK_OR_INVALID_PASSWORD
            message.contains("invalid sensor_code") ->
                RegistrationErrorReason.INVALID_SENSOR_CODE
            message.contains("Normalized phone number") ->
                RegistrationErrorReason.INVALID_PHONE_NUMBER
            message.contains("activation_code expired") ->
                RegistrationErrorReason.EXPIRED_ACTIVATION_CODE
            else ->
                RegistrationErrorReason.NETWORK_ERROR
        }
    }
}
