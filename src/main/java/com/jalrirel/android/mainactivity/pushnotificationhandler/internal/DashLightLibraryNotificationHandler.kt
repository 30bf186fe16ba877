/*
 * Handles DASH_LIGHT_LIBRARY pushes by opening the indicator library screen from the main
 * activity. The handler reads no data from the push and makes no premium check.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

class DashLightLibraryNotificationHandler : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        IndicatorLibraryActivity.launch(activity)
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.DASH_LIGHT_LIBRARY
}
