/*
 * Handles BUYERS_GUIDE pushes by opening the buyer's guide screen from the main activity. It makes
 * no premium check and reads no data from the push.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.buyersguide.BuyersGuideActivity
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

class BuyersGuideNotificationHandler : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        BuyersGuideActivity.launch(activity)
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.BUYERS_GUIDE
}
