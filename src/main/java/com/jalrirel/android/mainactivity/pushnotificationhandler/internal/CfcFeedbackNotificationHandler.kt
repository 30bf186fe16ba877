/*
 * Handles CFC_FEEDBACK pushes by asking the main activity to show feedback for the cache id the
 * push carries.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

class CfcFeedbackNotificationHandler : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // A push without a cfcCacheId is ignored, and nothing is shown.
        push.cfcCacheId?.let { activity.showCfcFeedback(it) }
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.CFC_FEEDBACK
}
