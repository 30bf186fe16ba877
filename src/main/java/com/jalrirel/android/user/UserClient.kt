/*
 * Defines the account operations the app calls: log in, register, request and perform a password
 * reset, and change password, email, name or phone number. Every operation is a suspend function
 * that returns its own sealed result type, so callers handle each outcome with an exhaustive when
 * instead of catching exceptions. Successful outcomes that carry data hold the updated User.
 * Failures are either a Failure class with an enum reason and an optional exception (login,
 * register, reset request) or singleton objects with no payload. The five classes marked JsonClass
 * are the ones Moshi can convert to and from JSON.
 */
package com.jalrirel.android.user

import com.jalrirel.android.session.User

import com.squareup.moshi.JsonClass

interface UserClient {
    /**
     * A login ends in exactly one of two cases: the signed-in User, or a Failure that says why.
     */
    sealed class LoginResponse {
        @JsonClass(generateAdapter = true)
        data class LoggedIn(val user: User) : LoginResponse()

        /**
         * The reason is required when reading JSON, while exception may be absent or null, so a
         * Failure can exist without any thrown cause.
         */
        @JsonClass(generateAdapter = true)
        data class Failure(val reason: LoginErrorReason, val exception: Exception?) : LoginResponse() {
            enum class LoginErrorReason {
                NETWORK_ERROR,
                INVALID_PASSWORD,
                NO_USER_FOUND
            }
        }
    }

    sealed class RegisterResponse {
        @JsonClass(generateAdapter = true)
        data class Registered(val user: User) : RegisterResponse()

        @JsonClass(generateAdapter = true)
        data class Failure(
            val reason: RegistrationErrorReason,
            val exception: Exception?
        ) : RegisterResponse() {
            /**
             * Through Moshi's enum handling these constants are read and written by their names,
             * so renaming one changes the JSON that matches it.
             */
            enum class RegistrationErrorReason {
                NETWORK_ERROR,
                ACCOUNT_ALREADY_EXISTS,
                WEAK_OR_INVALID_PASSWORD,
                INVALID_EMAIL,
                INVALID_SENSOR_CODE,
                INVALID_PHONE_NUMBER,
                EXPIRED_ACTIVATION_CODE,
                INVALID_ACTIVATION_CODE
            }
        }
    }

    sealed class RequestResetPasswordResponse {
        /**
         * Success carries no data and has no JsonClass mark, unlike the Failure beside it.
         */
        object Success : RequestResetPasswordResponse()

        @JsonClass(generateAdapter = true)
        data class Failure(
            val reason: RequestResetPasswordErrorReason,
            val exception: Exception?
        ) : RequestResetPasswordResponse() {
            /**
             * This enum calls its network case NETWORK_ISSUE, not NETWORK_ERROR as the login and
             * register enums do, so each when must use the constant of its own enum.
             */
            enum class RequestResetPasswordErrorReason {
                NETWORK_ISSUE,
                EMAIL_NOT_FOUND
            }
        }
    }

    /**
     * This result type and the ones below use plain objects for failures, with no reason enum, no
     * exception and no JSON marking.
     */
    sealed class ChangeEmailResponse {
        data class Changed(val user: User) : ChangeEmailResponse()
        object NetworkIssue : ChangeEmailResponse()
        object EmailTaken : ChangeEmailResponse()
    }

    sealed class ResetPasswordResponse {
        data class Changed(val user: User) : ResetPasswordResponse()
        object NetworkIssue: ResetPasswordResponse()
        object PasswordWeakOrInvalid : ResetPasswordResponse()
        object TokenExpired : ResetPasswordResponse()
    }

    sealed class ChangePasswordResponse {
        data class Changed(val user: User) : ChangePasswordResponse()
        object NetworkIssue : ChangePasswordResponse()
        object PasswordWeakOrInvalid : ChangePasswordResponse()
    }

    sealed class ChangeNameResponse {
        data class Changed(val user: User) : ChangeNameResponse()
        object NetworkIssue : ChangeNameResponse()
    }

    sealed class ChangePhoneNumberResponse {
        data class Changed(val user: User) : ChangePhoneNumberResponse()
        object NetworkIssue : ChangePhoneNumberResponse()
        object InvalidPhoneNumber : ChangePhoneNumberResponse()
    }

    suspend fun login(email: String, password: String): LoginResponse

    suspend fun register(request: RegisterRequest): RegisterResponse

    suspend fun requestResetPassword(email: String): RequestResetPasswordResponse

    suspend fun resetPassword(password: String, token: String): ResetPasswordResponse

    /**
     * The account is picked by its Int id, and a Changed result returns the User with the new
     * values applied.
     */
    suspend fun changePassword(userId: Int, password: String) : ChangePasswordResponse

    suspend fun changeEmail(userId: Int, email: String): ChangeEmailResponse

    suspend fun changeName(userId: Int, name: String): ChangeNameResponse

    suspend fun changePhoneNumber(userId: Int, number: String): ChangePhoneNumberResponse
}
