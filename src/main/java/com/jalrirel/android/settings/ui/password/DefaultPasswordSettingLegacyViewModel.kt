/*
 * Turns a password entered in settings into a change request for the current user and reports the
 * outcome as events. On success the updated user goes to the session client, the session is ended
 * and Logout is emitted. A network problem or a rejected password only emits an error event and
 * keeps the session.
 */
package com.jalrirel.android.settings.ui.password

import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.user.UserClient

class DefaultPasswordSettingLegacyViewModel(
    private val userClient: UserClient,
    private val sessionClient: SessionClient,
) : LegacyViewModel(),
    PasswordSettingViewModel,
    EventfulViewModel<PasswordSettingViewModel.Event> by EventfulViewModel() {

    /**
     * Read again from the session client on every access, so each request uses the current session
     * rather than a cached one.
     */
    private val session: Session get() = sessionClient.requireSession()

    /**
     * The session client is told about the logout before Logout is emitted, so listeners reacting
     * to the event act after that call.
     */
    private fun unauthenticateAndLogout() {
        sessionClient.onLogout()
        emitEvent(PasswordSettingViewModel.Event.Logout)
    }

    override fun passwordEntered(password: String) {
        launch {
            val userId = session.getUserId()
            // The returned response is one of three cases, and each case maps to exactly one
            // event.
            val response = userClient.changePassword(userId, password)
            when (response) {
                is UserClient.ChangePasswordResponse.Changed -> {
                    // The changed user is reported first, and only then is the session ended.
                    sessionClient.reportUser(response.user)
                    unauthenticateAndLogout()
                }
                is UserClient.ChangePasswordResponse.NetworkIssue ->
                    emitEvent(PasswordSettingViewModel.Event.NetworkError)
                UserClient.ChangePasswordResponse.PasswordWeakOrInvalid ->
                    emitEvent(PasswordSettingViewModel.Event.BadPassword)
            }
        }
    }
}
