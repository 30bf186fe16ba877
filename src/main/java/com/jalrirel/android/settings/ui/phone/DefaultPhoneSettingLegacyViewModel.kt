/*
 * Keeps the phone number setting in step with the signed-in user. The first state comes from the
 * session's user. A submitted number goes to the user client, and the response either updates the
 * session and the state or becomes a one-off error event.
 */
package com.jalrirel.android.settings.ui.phone

import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.userId
import com.jalrirel.android.user.UserClient

class DefaultPhoneSettingLegacyViewModel(
    private val sessionClient: SessionClient,
    private val userClient: UserClient
) : LegacyViewModel(), PhoneSettingViewModel,
    StatefulViewModel<PhoneSettingViewModel.State> by StatefulViewModel(),
    EventfulViewModel<PhoneSettingViewModel.Event> by EventfulViewModel() {

    /**
     * Read from the session client on every access rather than cached, so each call sees whatever
     * session is current at that moment.
     */
    private val session: Session
        get() = sessionClient.requireSession()

    init {
        setState(PhoneSettingViewModel.State(session.user.phoneNumber))
    }

    override fun phoneNumberSubmitted(phoneNumber: String) {
        launch {
            val response = userClient.changePhoneNumber(session.userId, phoneNumber)
            // Only these three responses have any effect; any other response leaves the state and
            // the events untouched.
            if (response is UserClient.ChangePhoneNumberResponse.Changed) {
                sessionClient.reportUser(response.user)
                setState(PhoneSettingViewModel.State(response.user.phoneNumber))
            } else if (response is UserClient.ChangePhoneNumberResponse.NetworkIssue) {
                emitEvent(PhoneSettingViewModel.Event.NetworkError)
            } else if (response == UserClient.ChangePhoneNumberResponse.InvalidPhoneNumber) {
                emitEvent(PhoneSettingViewModel.Event.InvalidPasswordError)
            }
        }
    }
}
