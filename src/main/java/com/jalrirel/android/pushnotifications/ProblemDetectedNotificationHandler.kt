/*
 * Handles the problem-detected push by moving the main screen's pager to the condition page.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.interfaces.ManagesPager

class ProblemDetectedNotificationHandler : NotificationHandler() {

  override val typesHandled: List<PushNotification.Type>
    get() = listOf(PushNotification.Type.PROBLEM_DETECTED)

  override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {

    // The push type is ignored, because this handler declares only one type.
    activity.scrollToPage(ManagesPager.MainPage.CONDITION)
  }
}
