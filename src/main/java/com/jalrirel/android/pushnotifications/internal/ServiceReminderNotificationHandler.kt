/*
 * Sends service reminder pushes to the maintenance page: getTypesHandled lists the single type it
 * covers, and onReceived scrolls the main activity there without looking at the type it is given.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotifications.NotificationHandler

class ServiceReminderNotificationHandler : NotificationHandler() {
    override suspend fun onReceived(
        activity: MainActivity,
        type: PushNotification.Type
    ) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }

    override fun getTypesHandled(): List<PushNotification.Type> {
        return listOf(
            PushNotification.Type.SERVICE_REMINDER
        )
    }
}
