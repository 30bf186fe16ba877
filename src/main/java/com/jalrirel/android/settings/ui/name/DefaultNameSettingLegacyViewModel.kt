/*
 * Keeps the name shown on the name setting screen. The state starts from the session user's name.
 * Each submitted name is sent through userClient, which either updates the session and the state
 * or leads to a network error event.
 */
package com.jalrirel.android.settings.ui.name

import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.user.UserClient

class DefaultNameSettingLegacyViewModel(
    private val sessionClient: SessionClient,
    private val userClient: UserClient,
) : LegacyViewModel(),
    NameSettingViewModel,
    StatefulViewModel<NameSettingViewModel.State> by StatefulViewModel(),
    EventfulViewModel<NameSettingViewModel.Event> by EventfulViewModel() {

    /**
     * Not stored: each access calls requireSession again, so init and every submission use the
     * session it returns at that moment.
     */
    private val session: Session
        get() = sessionClient.requireSession()

    init {
        setState(NameSettingViewModel.State(session.user.name))
    }

    override fun onNameSubmitted(name: String) {
        launch {
            val response = userClient.changeName(session.getUserId(), name)
            when (response) {
                is UserClient.ChangeNameResponse.Changed -> {
                    // The changed user is reported to the session first, then its name becomes the
                    // new state.
                    sessionClient.reportUser(response.user)
                    setState(NameSettingViewModel.State(response.user.name))
                }

                // On a network issue the state keeps the old name and only an event is emitted.
                UserClient.ChangeNameResponse.NetworkIssue -> {
                    emitEvent(NameSettingViewModel.Event.NetworkError)
                }
            }
        }
    }
}
