/*
 * Sends a problem-detected push to the scan page: when the notification is opened, the handler
 * scrolls the main activity to the SCAN page and does nothing else.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotifications.NotificationHandler

internal class ProblemDetectedNotificationHandler : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {
        activity.scrollToPage(MainActivityInterface.MainPage.SCAN)
    }

    override fun getTypesHandled(): List<PushNotification.Type> {
        return listOf(PushNotification.Type.PROBLEM_DETECTED)
    }
}
