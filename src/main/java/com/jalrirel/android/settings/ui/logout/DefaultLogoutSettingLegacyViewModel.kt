/*
 * Runs logout behind a confirmation step. A click emits ShowConfirmation, and the coroutine
 * suspends on a Boolean trigger until the dialog answers. Only a true answer runs the logout
 * handler and then emits Logout.
 */
package com.jalrirel.android.settings.ui.logout

import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Triggerable

class DefaultLogoutSettingLegacyViewModel(
    private val logoutHandler: LogoutHandler
) : LegacyViewModel(), LogoutSettingViewModel, EventfulViewModel<LogoutSettingViewModel.Event> by EventfulViewModel() {

    /**
     * Created lazily and registered with compositeDisposable, so it is tied to this view model's
     * disposal.
     */
    private val confirmedTrigger: Triggerable<Boolean> by lazy {
        BaseTrigger.Trigger1<Boolean>().apply { addTrigger(compositeDisposable, this) }
    }

    private suspend fun unauthenticateAndLogout() {
        logoutHandler.onLogout()
        emitEvent(LogoutSettingViewModel.Event.Logout)
    }

    override fun logoutClicked() {
        launch {
            emitEvent(LogoutSettingViewModel.Event.ShowConfirmation)
            val confirmed = confirmedTrigger.await()
            // A false answer simply ends the coroutine with no further event.
            if (confirmed) unauthenticateAndLogout()
        }
    }

    override fun respondedToConfirmDialog(confirmed: Boolean) = trigger(
        confirmedTrigger,
        confirmed
    )
}
