/*
 * Shows and changes the signed-in user's phone number. The state starts from the session user's
 * number. A submitted number goes through UserClient in a launched coroutine: on success the
 * returned user is reported to the session and its number becomes the new state. A network failure
 * or a rejected number is emitted as an event instead, and the state stays as it was.
 */
package com.jalrirel.android.settings.ui.phone

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.UserClient

class DefaultPhoneSettingViewModel(
    private val sessionClient: SessionClient,
    private val userClient: UserClient
) :
    ViewModel(),
    PhoneSettingViewModel,
    StatefulViewModel<PhoneSettingViewModel.State> by StatefulViewModel(),
    EventfulViewModel<PhoneSettingViewModel.Event> by EventfulViewModel() {

    init {
        setState(PhoneSettingViewModel.State(session.user.phoneNumber))
    }

    /**
     * This is re-evaluated on each access, which lets init read it even though it is declared
     * later.
     */
    private val session get() = sessionClient.requireSession()

    override fun phoneNumberSubmitted(phoneNumber: String) {
        launch {
            val response = userClient.changePhoneNumber(session.userId, phoneNumber)
            if (response is UserClient.ChangePhoneNumberResponse.Changed) {
                sessionClient.reportUser(response.user)
                // The state takes the number from the returned user, not from the submitted
                // string.
                setState(PhoneSettingViewModel.State(response.user.phoneNumber))
            } else if (response is UserClient.ChangePhoneNumberResponse.NetworkIssue) {
                emitEvent(PhoneSettingViewModel.Event.NetworkError)
            } else if (response == UserClient.ChangePhoneNumberResponse.InvalidPhoneNumber) {
                emitEvent(PhoneSettingViewModel.Event.InvalidPasswordError)
            }
        }
    }
}
