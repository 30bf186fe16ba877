package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import kotlinx.coroutines.delay

internal suspend fun MainActivity.showNotificationPopUpAfterDelay() {
    // Small delay before showing the notifications pop-up.
    delay(500L)
    postNavEvent(MainActivityEvent.ShowNotificationsPopUp)
    shownEnableNotificationPopUp()
}
