/*
 * Drives a sign-up flow of four pages (landing, login, registration, forgot password), with one
 * LiveData for the visible page and one for each form's state. UI submit calls switch the page,
 * mark the form Loading and copy the typed email into the other idle forms. They then launch a
 * coroutine on the injected dispatcher that calls UserClient and maps the response to a new form
 * state. A successful login or registration is reported to SessionClient before the success state
 * is published, and a registration rejected because the account exists becomes a login attempt
 * with the same credentials.
 */
package com.jalrirel.android.usersetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.user.User
import com.jalrirel.android.user.UserClient
import com.jalrirel.android.user.UserClient.LoginResponse
import com.jalrirel.android.user.UserClient.LoginResponse.Failure.LoginErrorReason
import com.jalrirel.android.user.UserClient.RegisterResponse
import com.jalrirel.android.user.UserClient.RegisterResponse.Failure.RegistrationErrorReason
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The UI only sees read-only LiveData; Impl below keeps the mutable backing fields private and is
 * the only writer.
 */
interface UserSetupViewModel {

    /**
     * Which page is shown; kept apart from the three form states, so switching pages keeps each
     * form's content and errors.
     */
    val pageStateLD: LiveData<PageState>
    val loginStateLD: LiveData<LoginState>
    val registrationStateLD: LiveData<RegistrationState>
    val forgotPasswordStateLD: LiveData<ForgotPasswordState>

    /**
     * Each submit method returns at once; the outcome arrives later as a new value on the matching
     * state LiveData.
     */
    fun loginSubmitted(email: String, password: String)
    fun registrationSubmitted(request: RegisterRequest)
    fun requestForResetPasswordSubmitted(email: String)
    fun goToLoginRequested()
    fun goToRegistrationRequested()
    fun goToForgotPasswordRequested()
    fun acknowledgedResetPasswordComplete()
    /**
     * Clears any displayed error from whichever form currently holds one.
     */
    fun acknowledgedFormSubmitError()

    enum class PageState {
        LANDING,
        LOGIN,
        REGISTRATION,
        FORGOT_PASSWORD
    }

    /**
     * AwaitingSubmission is the editable form, possibly prefilled and carrying the last error;
     * Loading marks a call in flight; no method here moves the state out of LoggedIn.
     */
    sealed class LoginState {
        /**
         * Moshi generates a JSON adapter for each annotated data class; the singleton objects
         * carry no annotation.
         */
        @JsonClass(generateAdapter = true)
        data class AwaitingSubmission(
            val suggestedEmail: String?,
            val loginError: LoginErrorReason?
        ) : LoginState()
        object Loading : LoginState()
        @JsonClass(generateAdapter = true)
        data class LoggedIn(
            val user: User
        ) : LoginState()
    }

    /**
     * Same shape as LoginState, with an activation code as an extra prefilled field.
     */
    sealed class RegistrationState {
        @JsonClass(generateAdapter = true)
        data class AwaitingSubmission(
            val suggestedEmail: String?,
            val suggestedActivationCode: String?,
            val registrationErrorReason: RegisterResponse.Failure.RegistrationErrorReason?
        ) : RegistrationState()
        object Loading : RegistrationState()
        @JsonClass(generateAdapter = true)
        data class Registered(
            val user: User
        ) : RegistrationState()
    }

    sealed class ForgotPasswordState {
        @JsonClass(generateAdapter = true)
        data class AwaitingSubmission(
            val suggestedEmail: String?,
            val forgotPasswordError: RequestResetPasswordErrorReason?
        ) : ForgotPasswordState()
        object Loading : ForgotPasswordState()
        /**
         * Stays until acknowledgedResetPasswordComplete replaces it with an empty form.
         */
        object RequestSuccessful : ForgotPasswordState()
    }

    /**
     * dispatcher runs every network call, shouldUseLandingPage only picks the first page, and
     * config supplies the prefilled email and activation code.
     */
    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val shouldUseLandingPage: Boolean,
        private val userClient: UserClient,
        private val config: UserSetupConfig,
        private val sessionClient: SessionClient
    ) : ViewModel(), UserSetupViewModel {

        /**
         * Built on each read but read once, to seed the page LiveData; with shouldUseLandingPage
         * false the user starts directly on registration.
         */
        private val initialPageState: PageState
            get() = if (shouldUseLandingPage) {
                PageState.LANDING
            } else {
                PageState.REGISTRATION
            }

        private val initialLoginState: LoginState.AwaitingSubmission
            get() = LoginState.AwaitingSubmission(
                suggestedEmail = config.email,
                loginError = null
            )

        /**
         * The registration form is the only one prefilled with the activation code from config.
         */
        private val initialRegistrationState: RegistrationState.AwaitingSubmission
            get() = RegistrationState.AwaitingSubmission(
                suggestedEmail = config.email,
                suggestedActivationCode = config.activationCode,
                registrationErrorReason = null
            )

        private val initialForgotPasswordState: ForgotPasswordState.AwaitingSubmission
            get() = ForgotPasswordState.AwaitingSubmission(
                suggestedEmail = config.email,
                forgotPasswordError = null
            )

        /**
         * Every LiveData starts with a value, so observers receive a state as soon as they
         * subscribe.
         */
        private val _pageStateLd: MutableLiveData<PageState> =
            MutableLiveData(initialPageState)
        override val pageStateLD: LiveData<PageState>
            get() = _pageStateLd

        private val _loginStateLd: MutableLiveData<LoginState> =
            MutableLiveData(initialLoginState)
        override val loginStateLD: LiveData<LoginState>
            get() = _loginStateLd

        private val _registrationStateLd: MutableLiveData<RegistrationState> =
            MutableLiveData(initialRegistrationState)
        override val registrationStateLD: LiveData<RegistrationState>
            get() = _registrationStateLd

        private val _forgotPasswordStateLd: MutableLiveData<ForgotPasswordState> =
            MutableLiveData(initialForgotPasswordState)
        override val forgotPasswordStateLD: LiveData<ForgotPasswordState>
            get() = _forgotPasswordStateLd

        /**
         * Suspends on UserClient.login; on success reportUser runs before LoggedIn is published,
         * and on failure the form returns with the entered email and the reason.
         */
        internal suspend fun attemptLogin(
            enteredEmail: String,
            enteredPassword: String
        ) {
            val loginResponse = userClient.login(
                email = enteredEmail,
                password = enteredPassword
            )
            if (loginResponse is LoginResponse.LoggedIn) {
                sessionClient.reportUser(loginResponse.user)
            }
            setLoginState(loginResponse.toLoginState(enteredEmail))
        }

        /**
         * Success goes to onSuccessfulRegister and failure to onRegistrationFailure, which may
         * fall back to a login.
         */
        internal suspend fun attemptRegister(
            request: RegisterRequest
        ) {
            val registerResponse = userClient.register(request)
            if (registerResponse is RegisterResponse.Registered) {
                onSuccessfulRegister(registerResponse.user)
            } else if (registerResponse is RegisterResponse.Failure) {
                onRegistrationFailure(request, registerResponse)
            }
        }

        /**
         * Failure returns the form with the entered email and reason; success becomes
         * RequestSuccessful.
         */
        internal suspend fun attemptRequestResetPassword(email: String) {
            val resetPasswordResponse = userClient.requestResetPassword(email)
            setForgotPasswordState(resetPasswordResponse.toResetPasswordState(email))
        }

        private fun clearForgotPasswordErrorIfNeeded() {
            val currentState = forgotPasswordStateLD.value as? ForgotPasswordState.AwaitingSubmission
                ?: return
            currentState.takeIf { it.forgotPasswordError != null }
                ?.let { setForgotPasswordState(it.copy(forgotPasswordError = null)) }
        }

        private fun clearLoginErrorIfNeeded() {
            val currentState = loginStateLD.value as? LoginState.AwaitingSubmission ?: return
            currentState.takeIf { it.loginError != null }
                ?.let { setLoginState(it.copy(loginError = null)) }
        }

        private fun clearRegistrationErrorIfNeeded() {
            val currentState = registrationStateLD.value as? RegistrationState.AwaitingSubmission
                ?: return
            currentState.takeIf { it.registrationErrorReason != null }
                ?.let {
                    setRegistrationState(it.copy(registrationErrorReason = null))
                }
        }

        /**
         * ACCOUNT_ALREADY_EXISTS is treated as a returning user and retried as a login; every
         * other reason is shown on the registration form.
         */
        private suspend fun onRegistrationFailure(
            request: RegisterRequest,
            registerResponse: RegisterResponse.Failure
        ) {
            when (registerResponse.reason) {
                RegistrationErrorReason.ACCOUNT_ALREADY_EXISTS -> {
                    // try to log in
                    setPageState(PageState.LOGIN)
                    // The registration form is reset with no suggestions, not even the config
                    // values, so going back to it shows an empty form.
                    setRegistrationState(
                        RegistrationState.AwaitingSubmission(
                            suggestedEmail = null,
                            suggestedActivationCode = null,
                            registrationErrorReason = null
                        )
                    )
                    // Reuses attemptLogin, so session reporting and the login state result match a
                    // normal login submitted from the login page.
                    attemptLogin(request.email, request.password)
                }
                else -> {
                    // Other: show the error
                    setRegistrationState(
                        registerResponse.toRegistrationErrorState(request)
                    )
                }
            }
        }

        /**
         * Same order as attemptLogin: the session hears of the user before Registered is
         * published.
         */
        private fun onSuccessfulRegister(user: User) {
            sessionClient.reportUser(user)
            setRegistrationState(RegistrationState.Registered(user))
        }

        private fun refreshStatesFromEnteredEmail(email: String) {
            (loginStateLD.value as? LoginState.AwaitingSubmission)?.let {
                setLoginState(it.copy(suggestedEmail = email))
            }
            (registrationStateLD.value as? RegistrationState.AwaitingSubmission)?.let {
                setRegistrationState(it.copy(suggestedEmail = email))
            }
            (forgotPasswordStateLD.value as? ForgotPasswordState.AwaitingSubmission)?.let {
                setForgotPasswordState(it.copy(suggestedEmail = email))
            }
        }

        /**
         * These setters assign LiveData.value, which Android's LiveData requires on the main
         * thread; the coroutines that call them therefore rely on the injected dispatcher running
         * there.
         */
        private fun setForgotPasswordState(state: ForgotPasswordState) {
            _forgotPasswordStateLd.value = state
        }

        private fun setLoginState(state: LoginState) {
            _loginStateLd.value = state
        }

        private fun setPageState(state: PageState) {
            _pageStateLd.value = state
        }

        private fun setRegistrationState(state: RegistrationState) {
            _registrationStateLd.value = state
        }

        /**
         * On failure the entered email is kept, so the form refills with what the user typed next
         * to the error.
         */
        private fun LoginResponse.toLoginState(enteredEmail: String): LoginState {
            return when (this) {
                is LoginResponse.Failure -> LoginState.AwaitingSubmission(
                    suggestedEmail = enteredEmail,
                    loginError = reason
                )
                is LoginResponse.LoggedIn -> LoginState.LoggedIn(user)
            }
        }

        /**
         * The email and activation code from the request are kept for the refill; the password is
         * not carried into the state.
         */
        private fun RegisterResponse.Failure.toRegistrationErrorState(
            request: RegisterRequest
        ): RegistrationState.AwaitingSubmission {
            return RegistrationState.AwaitingSubmission(
                suggestedEmail = request.email,
                suggestedActivationCode = request.activationCode,
                registrationErrorReason = reason
            )
        }

        /**
         * Mirrors toLoginState: the email is kept on failure, and success carries no data.
         */
        private fun RequestResetPasswordResponse.toResetPasswordState(
            enteredEmail: String
        ): ForgotPasswordState {
            return when (this) {
                is RequestResetPasswordResponse.Failure -> ForgotPasswordState.AwaitingSubmission(
                    suggestedEmail = enteredEmail,
                    forgotPasswordError = reason
                )
                is RequestResetPasswordResponse.Success -> ForgotPasswordState.RequestSuccessful
            }
        }

        /**
         * All three forms are cleared because the caller does not say which one showed the error;
         * each clear does nothing unless that form has an error.
         */
        override fun acknowledgedFormSubmitError() {
            clearLoginErrorIfNeeded()
            clearRegistrationErrorIfNeeded()
            clearForgotPasswordErrorIfNeeded()
        }

        /**
         * Order matters: page first, then Loading, then email propagation (which therefore skips
         * the login form), then the call. The coroutine belongs to viewModelScope and is cancelled
         * when the ViewModel is cleared.
         */
        override fun loginSubmitted(email: String, password: String) {
            setPageState(PageState.LOGIN)
            setLoginState(LoginState.Loading)
            refreshStatesFromEnteredEmail(email)
            viewModelScope.launch(dispatcher) {
                attemptLogin(
                    enteredEmail = email,
                    enteredPassword = password
                )
            }
        }

        /**
         * Same sequence as loginSubmitted, using the email from the request.
         */
        override fun registrationSubmitted(request: RegisterRequest) {
            setPageState(PageState.REGISTRATION)
            setRegistrationState(RegistrationState.Loading)
            refreshStatesFromEnteredEmail(request.email)
            viewModelScope.launch(dispatcher) {
                attemptRegister(request)
            }
        }

        /**
         * Same sequence as loginSubmitted for the reset-password request.
         */
        override fun requestForResetPasswordSubmitted(email: String) {
            setPageState(PageState.FORGOT_PASSWORD)
            setForgotPasswordState(ForgotPasswordState.Loading)
            refreshStatesFromEnteredEmail(email)
            viewModelScope.launch(dispatcher) {
                attemptRequestResetPassword(email)
            }
        }

        /**
         * Unlike the initial state, the new form has no suggested email, even when config provides
         * one.
         */
        override fun acknowledgedResetPasswordComplete() {
            setForgotPasswordState(
                ForgotPasswordState.AwaitingSubmission(
                    suggestedEmail = null,
                    forgotPasswordError = null
                )
            )
        }

        /**
         * Navigation changes only the page; form states, including errors and Loading, stay as
         * they were.
         */
        override fun goToLoginRequested() {
            setPageState(PageState.LOGIN)
        }

        override fun goToRegistrationRequested() {
            setPageState(PageState.REGISTRATION)
        }

        override fun goToForgotPasswordRequested() {
            setPageState(PageState.FORGOT_PASSWORD)
        }
    }
}
