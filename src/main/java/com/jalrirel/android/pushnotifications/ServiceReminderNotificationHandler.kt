/*
 * Handles only SERVICE_REMINDER notifications by scrolling the main activity's pager to the
 * maintenance page, with no tracking.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.interfaces.ManagesPager

class ServiceReminderNotificationHandler: NotificationHandler() {
	override val typesHandled: List<PushNotification.Type>
		get() = listOf(PushNotification.Type.SERVICE_REMINDER)

	override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {
		activity.scrollToPage(ManagesPager.MainPage.MAINTENANCE)
	}
}
