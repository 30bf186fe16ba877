/*
 * Handles a premium-home push by scrolling the main activity to the premium home page. Nothing in
 * the push besides its type matters, and no vehicle or billing state is checked.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

internal class PremiumHomeNotificationHandler : NotificationHandler() {

    override val typeHandled: PushNotification.Type = PushNotification.Type.PREMIUM_HOME

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.scrollToPage(MainActivityInterface.MainPage.PREMIUM_HOME)
    }
}
