/*
 * Drives a login screen, with State for what the page shows and one-off Events for navigation and
 * errors. Impl starts in ShowingSignInPage. A login click moves it to LoadingSignIn and asks
 * UserClient to log in. On failure it emits a LoginFailed event and returns to ShowingSignInPage;
 * on success it reports the user to SessionClient, refreshes the device through DeviceClient, then
 * emits UserFound. A forgot-password click only emits an event and leaves state unchanged.
 */
package com.jalrirel.android.usersetup.ui.login

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.User
import com.jalrirel.android.user.UserClient

interface LoginViewModel : Eventful<LoginViewModel.Event>, Stateful<LoginViewModel.State> {

    fun onForgotPasswordClicked()

    fun onLoginClicked(email: String, password: String)

    sealed class State {

        object ShowingSignInPage: State()

        object LoadingSignIn: State()
    }

    sealed class Event {

        object ForgotPassword: Event()

        data class UserFound(val user: User) : Event()

        /**
         * Nesting the failures under one sealed class lets an observer handle every failure with a
         * single is-check or branch on the exact cause.
         */
        sealed class LoginFailed : Event(){

            object NetworkIssue : LoginFailed()

            object IncorrectCredentials : LoginFailed()
        }
    }

    class Impl constructor(private val userClient: UserClient,
                           private val sessionClient: SessionClient,
                           private val deviceClient: DeviceClient
    ) : ViewModel(),
            LoginViewModel,
        EventfulViewModel<Event> by EventfulViewModel(),
        StatefulViewModel<State> by StatefulViewModel()
    {


        init {
            setState(State.ShowingSignInPage)
        }

        /**
         * NoUserFound and InvalidPassword both map to IncorrectCredentials, so observers cannot
         * tell a missing account from a wrong password.
         */
        private fun UserClient.LoginResponse.LoginError.toEvent() = when (this) {
            UserClient.LoginResponse.LoginError.NoUserFound -> Event.LoginFailed.IncorrectCredentials
            UserClient.LoginResponse.LoginError.InvalidPassword -> Event.LoginFailed.IncorrectCredentials
            is UserClient.LoginResponse.LoginError.NetworkError -> Event.LoginFailed.NetworkIssue
        }

        override fun onForgotPasswordClicked() : Unit = emitEvent(Event.ForgotPassword)

        override fun onLoginClicked(email: String, password: String) {
            launch {
                setState(State.LoadingSignIn)

                when (val response = userClient.login(email, password)) {
                    is UserClient.LoginResponse.LoginError -> {
                        emitEvent(response.toEvent())
                        // State resets only after the failure event is emitted, so the form is
                        // shown again for a retry.
                        setState(State.ShowingSignInPage)
                    }
                    is UserClient.LoginResponse.LoggedIn -> {
                        // On success the state stays LoadingSignIn, and UserFound is emitted only
                        // after both calls below have returned.
                        sessionClient.reportUser(response.user)
                        deviceClient.refreshDeviceOnServer()
                        emitEvent(Event.UserFound(response.user))
                    }
                }
            }
        }

    }
}
