/*
 * Drives the registration screen. It starts in ShowingRegistration and switches to
 * LoadingRegistration when a request arrives, then registers in a coroutine. On success it reports
 * the user to the session, refreshes the device on the server and emits Registered. If the account
 * already exists, it tries to log in with the same email and password instead. Other errors emit
 * ErrorRegistering. State and events are delegated to StatefulViewModel and EventfulViewModel.
 */
package com.jalrirel.android.usersetup.ui.registration

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.user.User
import com.jalrirel.android.user.UserClient

class DefaultRegistrationViewModel(
        private val userClient: UserClient,
        private val sessionClient: SessionClient,
        private val deviceClient: DeviceClient
) : ViewModel(), RegistrationViewModel,
    StatefulViewModel<RegistrationViewModel.State> by StatefulViewModel(),
    EventfulViewModel<RegistrationViewModel.Event> by EventfulViewModel() {

    init {
        setState(RegistrationViewModel.State.ShowingRegistration)
    }

    override fun registerRequested(registerRequest: RegisterRequest) {
        setState(RegistrationViewModel.State.LoadingRegistration)
        // The loading state is set before the coroutine starts, so the UI shows loading
        // immediately. After a successful registration the state stays at LoadingRegistration,
        // because only the error branch resets it.
        launch { register(registerRequest) }
    }

    suspend fun register(registerRequest: RegisterRequest) {
        when (val registerResponse = userClient.register(registerRequest)) {
            is UserClient.RegisterResponse.Registered -> onUserAuthenticated(registerResponse.user)
            is UserClient.RegisterResponse.RegistrationError -> {
                onRegistrationError(registerResponse, registerRequest)
                // This runs only after onRegistrationError finishes, including any login fallback.
                // If that login succeeds, Registered is emitted first and the state still returns
                // to ShowingRegistration afterwards.
                setState(RegistrationViewModel.State.ShowingRegistration)
            }
        }
    }

    suspend fun onUserAuthenticated(user: User) {
        // The session and the device are both updated before Registered is emitted, so anything
        // reacting to the event sees a reported user and a refreshed device.
        sessionClient.reportUser(user)
        deviceClient.refreshDeviceOnServer()
        val event = RegistrationViewModel.Event.Registered(user)
        emitEvent(event)
    }

    suspend fun onRegistrationError(registrationError: UserClient.RegisterResponse.RegistrationError,
                                    registerRequest: RegisterRequest) {
        // An existing account may belong to this user, so try the given credentials first
        if (registrationError == UserClient.RegisterResponse.RegistrationError.AccountAlreadyExists) {
            tryToLogin(registerRequest)
        } else {
            val event = RegistrationViewModel.Event.ErrorRegistering(registrationError)
            emitEvent(event)
        }
    }

    suspend fun tryToLogin(registerRequest: RegisterRequest) {
        val email = registerRequest.email
        val password = registerRequest.password

        when (val login = userClient.login(email, password)) {
            is UserClient.LoginResponse.LoggedIn -> onUserAuthenticated(login.user)
            else -> {
                val event = RegistrationViewModel.Event.ErrorRegistering(
                        UserClient.RegisterResponse.RegistrationError.AccountAlreadyExists)
                emitEvent(event)
            }
        }
    }
}
