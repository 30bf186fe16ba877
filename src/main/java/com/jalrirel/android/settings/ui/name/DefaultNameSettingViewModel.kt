/*
 * Lets the signed-in user change their name. The first state is the session user's name. A
 * submitted name goes through UserClient in a launched coroutine: on success both the session and
 * the state are updated, and a network failure is emitted as a one-off event.
 */
package com.jalrirel.android.settings.ui.name

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.UserClient

class DefaultNameSettingViewModel(
    private val sessionClient: SessionClient,
    private val userClient: UserClient
) :
    ViewModel(),
    NameSettingViewModel,
    StatefulViewModel<NameSettingViewModel.State> by StatefulViewModel(),
    EventfulViewModel<NameSettingViewModel.Event> by EventfulViewModel() {

    init {
        setState(NameSettingViewModel.State(session.user.name))
    }

    /**
     * This getter has no backing field, so every use asks the client again; that is also why init
     * can use it even though it is declared below.
     */
    private val session get() = sessionClient.requireSession()

    override fun onNameSubmitted(name: String) {
        launch {
            val response = userClient.changeName(session.userId, name)
            if (response is UserClient.ChangeNameResponse.Changed) {
                sessionClient.reportUser(response.user)
                setState(NameSettingViewModel.State(response.user.name))
            } else if (response == UserClient.ChangeNameResponse.NetworkIssue) {
                emitEvent(NameSettingViewModel.Event.NetworkError)
            }
        }
    }
}
