/*
 * Handles EXPIRATION_RECOVERY pushes by scrolling the main screen to the premium home page.
 * Nothing is launched, and none of the push's fields are read.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

class ExpirationRecoveryNotificationHandler() : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.scrollToPage(MainActivityInterface.MainPage.PREMIUM_HOME)
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.EXPIRATION_RECOVERY
}
