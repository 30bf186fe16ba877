/*
 * Changes the signed-in user's password and ends the session on success. The new password goes
 * through UserClient in a launched coroutine. The reply leads either to a session update followed
 * by logout, or to a NetworkError or BadPassword event. It keeps no state and only emits events.
 */
package com.jalrirel.android.settings.ui.password

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.UserClient

class DefaultPasswordSettingViewModel(
    private val userClient: UserClient,
    private val sessionClient: SessionClient
) :
    ViewModel(),
    PasswordSettingViewModel,
    EventfulViewModel<PasswordSettingViewModel.Event> by EventfulViewModel() {

    /**
     * This is computed on each access, so the user id comes from whatever session is current when
     * the request starts.
     */
    private val session get() = sessionClient.requireSession()

    override fun passwordEntered(password: String) {
        launch {
            val response = userClient.changePassword(session.userId, password)
            if (response is UserClient.ChangePasswordResponse.Changed) {
                sessionClient.reportUser(response.user)
                unauthenticateAndLogout()
            } else if (response is UserClient.ChangePasswordResponse.NetworkIssue) {
                emitEvent(PasswordSettingViewModel.Event.NetworkError)
            } else if (response == UserClient.ChangePasswordResponse.PasswordWeakOrInvalid) {
                emitEvent(PasswordSettingViewModel.Event.BadPassword)
            }
        }
    }

    private fun unauthenticateAndLogout() {
        // The session client's logout runs before the Logout event is emitted.
        sessionClient.onLogout()
        emitEvent(PasswordSettingViewModel.Event.Logout)
    }
}
