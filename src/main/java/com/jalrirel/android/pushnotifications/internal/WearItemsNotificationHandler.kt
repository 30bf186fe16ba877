/*
 * Routes the four wear-item pushes (battery, oil, tire tread, wiper) to the maintenance page.
 * getTypesHandled lists them, and onReceived ignores which one arrived, so all four land on the
 * same page.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotifications.NotificationHandler

class WearItemsNotificationHandler : NotificationHandler() {
    override fun getTypesHandled(): List<PushNotification.Type> {
        return listOf(
            PushNotification.Type.BATTERY_HEALTH,
            PushNotification.Type.OIL_HEALTH,
            PushNotification.Type.LOW_TIRE_TREAD,
            PushNotification.Type.WIPER_HEALTH,
        )
    }

    override suspend fun onReceived(
        activity: MainActivity,
        type: PushNotification.Type
    ) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }
}
