/*
 * Contract for the logout setting: the view reports clicks and confirmation answers, and receives
 * ShowConfirmation or Logout events.
 */
package com.jalrirel.android.settings.ui.logout

import com.jalrirel.android.ralretor.Eventful

interface LogoutSettingViewModel: Eventful<LogoutSettingViewModel.Event> {

    sealed class Event {
        object ShowConfirmation: Event()
        object Logout: Event()
    }

    fun logoutClicked()
    fun respondedToConfirmDialog(confirmed: Boolean)
}
