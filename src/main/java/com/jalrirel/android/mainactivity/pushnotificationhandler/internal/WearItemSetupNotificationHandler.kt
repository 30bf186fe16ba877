/*
 * Handles a wear item setup push only by moving the main screen to the maintenance page. It reads
 * neither the push content nor any vehicle.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification

class WearItemSetupNotificationHandler : NotificationHandler() {
  override val typeHandled: PushNotification.Type
    get() = PushNotification.Type.WEAR_ITEM_SETUP

  override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
    activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
  }
}
