/*
 * Runs logout in two steps. A click emits a confirmation event, then suspends until the dialog's
 * answer arrives through a trigger. Only a positive answer runs the logout handler and then emits
 * Logout.
 */
package com.jalrirel.android.settings.ui.logout

import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.settings.ui.logout.LogoutSettingViewModel.Event.Logout
import com.jalrirel.android.settings.ui.logout.LogoutSettingViewModel.Event.ShowConfirmation

internal class DefaultLogoutSettingViewModel(
        private val logoutHandler: LogoutHandler
) : ViewModel(),
        LogoutSettingViewModel,
        EventfulViewModel<LogoutSettingViewModel.Event> by EventfulViewModel() {

    /**
     * The lazy block creates a single trigger and registers it with processTracker on first
     * access.
     */
    private val confirmedTrigger: Triggerable<Boolean> by lazy {
        BaseTrigger.Trigger1<Boolean>().also {
            addTrigger(processTracker, it)
        }
    }

    override fun logoutClicked() {
        launch {
            emitEvent(ShowConfirmation)
            // This suspends until respondedToConfirmDialog delivers the user's answer. A negative
            // answer ends the coroutine without logging out.
            val confirmed = confirmedTrigger.await()

            if (confirmed) {
                unauthenticateAndLogout()
            }
        }
    }

    override fun respondedToConfirmDialog(positive: Boolean) {
        confirmedTrigger.trigger(positive)
    }

    /**
     * Logout is emitted only after onLogout returns, so the view reacts once the handler has
     * finished.
     */
    private suspend fun unauthenticateAndLogout() {
        logoutHandler.onLogout()
        emitEvent(Logout)
    }
}
