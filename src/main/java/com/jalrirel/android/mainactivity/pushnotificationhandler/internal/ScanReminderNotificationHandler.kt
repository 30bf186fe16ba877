/*
 * Handles a scan-reminder push by scrolling the main activity to the scan page, the same page a
 * problem-detected push opens. Nothing from the push beyond its type is used.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

internal class ScanReminderNotificationHandler : NotificationHandler() {

    override val typeHandled = PushNotification.Type.SCAN_REMINDER

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.scrollToPage(MainActivityInterface.MainPage.SCAN)
    }
}
