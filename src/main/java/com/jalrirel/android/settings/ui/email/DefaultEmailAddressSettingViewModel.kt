/*
 * Keeps the screen's email address in step with the server. On creation it seeds the state from
 * the current session's user. On submit it asks the user client to change the email, then does one
 * of two things. If the change succeeded, it hands the updated user to the session and publishes
 * the new address as state. Otherwise it emits a one-off error event.
 */
package com.jalrirel.android.settings.ui.email

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.email.EmailAddressSettingViewModel.Event
import com.jalrirel.android.settings.ui.email.EmailAddressSettingViewModel.State
import com.jalrirel.android.user.UserClient
import com.jalrirel.android.user.UserClient.ChangeEmailResponse

internal class DefaultEmailAddressSettingViewModel(
        private val userClient: UserClient,
        private val sessionClient: SessionClient
) : ViewModel(),
        EmailAddressSettingViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {

    /**
     * The getter reads the session again on every access, so the user id sent on submit comes from
     * the session current at that moment.
     */
    private val currentSession get() = sessionClient.requireSession()

    init {
        setState(State(currentSession.user.email))
    }

    override fun onEmailAddressSubmitted(email: String) {
        launch {
            val userId = currentSession.userId
            val response = userClient.changeEmail(userId, email)

            // Changed and NetworkIssue are matched by type and EmailTaken by equality. Any other
            // response falls through, leaving state unchanged and emitting no event.
            when {
                response is ChangeEmailResponse.Changed -> {
                    // The session gets the returned user first, so later reads of currentSession
                    // already see the new email.
                    sessionClient.reportUser(response.user)
                    setState(State(response.user.email))
                }

                response is ChangeEmailResponse.NetworkIssue -> {
                    emitEvent(Event.NetworkError)
                }

                response == ChangeEmailResponse.EmailTaken -> {
                    emitEvent(Event.EmailTakenError)
                }
            }
        }
    }
}
