/*
 * Handles a problem-detected push by scrolling the main activity to the scan page. It shares that
 * destination with the scan reminder handler and ignores the push contents.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

internal class ProblemDetectedNotificationHandler : NotificationHandler() {

    override val typeHandled = PushNotification.Type.PROBLEM_DETECTED

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.scrollToPage(MainActivityInterface.MainPage.SCAN)
    }
}
