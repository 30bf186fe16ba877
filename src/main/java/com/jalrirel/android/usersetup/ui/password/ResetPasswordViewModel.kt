/*
 * Drives a password-reset screen: submitNewPassword sends the new password with the reset token
 * given at construction, then maps the reply to one UI event. Failed replies also send an
 * analytics event. State only tracks whether a request is in flight: init sets it to not loading,
 * a submit sets it to loading, and it returns to not loading after the reply is handled. While
 * loading, further submits are ignored.
 */
package com.jalrirel.android.usersetup.ui.password

import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.user.UserClient

interface ResetPasswordViewModel :
    Stateful<ResetPasswordViewModel.State>,
    Eventful<ResetPasswordViewModel.Events> {

    data class State(
        val loading: Boolean,
    )

    sealed class Events {
        object ShowNetworkErrorMessage : Events()
        object ShowWeakOrInvalidPasswordMessage : Events()
        object TokenExpired : Events()
        object PasswordChanged : Events()
    }

    fun submitNewPassword(newPassword: String)

    class Impl(
        private val resetPasswordToken: String,
        private val userClient: UserClient,
        private val sessionClient: SessionClient,
        private val trackingEndpoint: TrackingEndpoint,
    ) : ViewModel(),
        ResetPasswordViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Events> by EventfulViewModel() {

        // State is set here, before any call can reach submitNewPassword, which reads
        // currentState.
        init {
            setState(State(loading = false))
        }

        // This getter builds a new TrackingService on each access, so no tracking state is kept
        // between calls.
        private val trackingService: TrackingService
            get() = TrackingService(endpoint = trackingEndpoint)

        override fun submitNewPassword(newPassword: String) {
            val currentState = currentState

            // This drops a second submit, such as a double tap, while a request runs, so only one
            // reset call is in flight at a time.
            if (currentState.loading) return

            // Loading is set before launch so that a call made right after this one already sees
            // loading = true and returns.
            setState(currentState.copy(loading = true))

            launch {
                when (val response = userClient.resetPassword(newPassword, resetPasswordToken)) {
                    is UserClient.ResetPasswordResponse.Changed -> {
                        // The user from the reply is passed to the session client before the
                        // screen is told that the password changed.
                        sessionClient.reportUser(response.user)
                        emitEvent(Events.PasswordChanged)
                    }
                    is UserClient.ResetPasswordResponse.NetworkIssue -> {
                        trackingService.trackNetworkError()
                        emitEvent(Events.ShowNetworkErrorMessage)
                    }
                    UserClient.ResetPasswordResponse.PasswordWeakOrInvalid -> {
                        trackingService.trackInvalidPassword()
                        emitEvent(Events.ShowWeakOrInvalidPasswordMessage)
                    }
                    UserClient.ResetPasswordResponse.TokenExpired -> {
                        trackingService.trackInvalidToken()
                        emitEvent(Events.TokenExpired)
                    }
                }

                // This copies the snapshot taken at submit time, so every field of that snapshot
                // is restored except loading. It runs after whichever branch matched.
                setState(currentState.copy(loading = false))
            }
        }

        // All three methods send the same event name and differ only in the "reason" value.
        class TrackingService(override val endpoint: TrackingEndpoint) : TracksEvents {
            fun trackInvalidPassword() =
                trackAppEvent("password reset failed") {
                    put("reason", "invalid password")
                }

            fun trackInvalidToken() =
                trackAppEvent("password reset failed") {
                    put("reason", "invalid token")
                }

            fun trackNetworkError() =
                trackAppEvent("password reset failed") {
                    put("reason", "network error")
                }
        }
    }
}
