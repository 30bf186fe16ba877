package com.jalrirel.android.inhousesubscription.internal

import com.jalrirel.android.inhousesubscription.InHouseSubscription

/**
 * [MutableMap] of [userId]s to the currently active subs for that user.
 */
internal class SubscriptionCache {
	private val subsMap = mutableMapOf<Int, List<InHouseSubscription>?>()

	/**
	 * Update the currently active subscriptions for this user with the new [sub], adding it to the
	 * subscriptions for the user and overwriting the proper product if this method is called more
	 * than once for the same user.
	 */
	fun reportCreatedSubscription(userId: Int, sub: InHouseSubscription) {
		// Drops any cached sub with the same product, then appends sub: [A(p1), B(p2)] plus C(p1)
		// gives [B, C]. With nothing cached the list becomes just [sub].
		subsMap[userId] = subsMap[userId]?.filter { it.product != sub.product }
			?.plus(sub) ?: listOf(sub)
	}

	/**
	 * Get any current subscriptions held by the [userId].
	 * Will return null if no one has reported the actual subscriptions for the user once.
	 */
	fun getSubsForUser(userId: Int): List<InHouseSubscription>? =
		subsMap[userId]

	/**
	 * Reports the user's current active subscriptions.
	 */
	fun reportSubsForUser(userId: Int, subs: List<InHouseSubscription>) {
		// Replaces the whole list, discarding subs reported one by one before.
		subsMap[userId] = subs
	}
}
