/*
 * Handles a service-reminder push by scrolling the main activity to the maintenance page. An
 * oil-health push also shows this page, but this handler launches no vehicle screen afterwards.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

internal class ServiceReminderNotificationHandler : NotificationHandler() {

    override val typeHandled = PushNotification.Type.SERVICE_REMINDER

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }
}
