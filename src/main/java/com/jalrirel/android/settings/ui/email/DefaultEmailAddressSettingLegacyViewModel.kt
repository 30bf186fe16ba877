/*
 * Changes the signed-in user's email address and reports the outcome. Success becomes new state
 * and failures become one-off events. The first state comes from the session's user when the view
 * model is built. Each submit calls the user client inside launch and then branches on the kind of
 * response.
 */
package com.jalrirel.android.settings.ui.email

import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.user.UserClient

class DefaultEmailAddressSettingLegacyViewModel(
    private val userClient: UserClient,
    private val sessionClient: SessionClient
): LegacyViewModel(),
    EmailAddressSettingViewModel,
    StatefulViewModel<EmailAddressSettingViewModel.State> by StatefulViewModel(),
    EventfulViewModel<EmailAddressSettingViewModel.Event> by EventfulViewModel() {

    /**
     * This is read again on every access rather than cached, so each submit uses whichever session
     * the client holds at that moment.
     */
    private val currentSession: Session
        get() = sessionClient.requireSession()

    init {
        setState(EmailAddressSettingViewModel.State(currentSession.user.email))
    }

    override fun onEmailAddressSubmitted(email: String) {
        launch {
            val response = userClient.changeEmail(currentSession.getUserId(), email)
            if (response is UserClient.ChangeEmailResponse.Changed) {
                sessionClient.reportUser(response.user)
                setState(EmailAddressSettingViewModel.State(response.user.email))
            } else if (response is UserClient.ChangeEmailResponse.NetworkIssue) {
                emitEvent(EmailAddressSettingViewModel.Event.NetworkError)
            } else if (response == UserClient.ChangeEmailResponse.EmailTaken) {
                emitEvent(EmailAddressSettingViewModel.Event.EmailTakenError)
            }
        }
    }
}
