/*
 * Handles the four wear-item notification types. On receipt it first logs a wear-item reminder
 * open through the tracker, then scrolls the main activity to the maintenance page.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.interfaces.ManagesPager

class WearItemsNotificationHandler(private val engagement: PushNotificationTracker) : NotificationHandler() {
	private fun track(type: PushNotification.Type) {
		// Maps each handled type to its wear item kind. Any other type logs nothing.
		when (type) {
			PushNotification.Type.LOW_TIRE_TREAD -> engagement.openedWearItemsReminder(
				PushNotificationTracker.WearItemType.tires
			)

			PushNotification.Type.BATTERY_HEALTH -> engagement.openedWearItemsReminder(
				PushNotificationTracker.WearItemType.battery
			)

			PushNotification.Type.WIPER_HEALTH -> engagement.openedWearItemsReminder(
				PushNotificationTracker.WearItemType.wipers
			)

			PushNotification.Type.OIL_HEALTH -> engagement.openedWearItemsReminder(
				PushNotificationTracker.WearItemType.oil
			)

			else -> {}
		}
	}

	/**
	 * A new list is built on every read. It must stay in step with the branches in track, or a
	 * listed type would be handled without being tracked.
	 */
	override val typesHandled: List<PushNotification.Type>
		get() = listOf(
			PushNotification.Type.BATTERY_HEALTH,
			PushNotification.Type.OIL_HEALTH,
			PushNotification.Type.LOW_TIRE_TREAD,
			PushNotification.Type.WIPER_HEALTH
		)

	override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {
		// Tracking runs before the scroll, so the event is logged even if scrolling suspends or
		// throws.
		track(type)
		activity.scrollToPage(ManagesPager.MainPage.MAINTENANCE)
	}
}
