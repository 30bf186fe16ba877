/*
 * Handles FIXD_INSPECT pushes by opening the FixdInspectActivity screen from the main activity. It
 * makes no premium check and takes no data from the push.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.repairtools.inspect.FixdInspectActivity

class FixdInspectNotificationHandler : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        FixdInspectActivity.launch(activity)
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.FIXD_INSPECT
}
