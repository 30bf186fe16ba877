package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.TimestampStore
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.serialization.persistance.PersistenceService
import java.time.temporal.ChronoUnit

/**
 * A service that stores whether the ARR has been shown recently, and calculates if it's too soon to show it again.
 */
interface ArrRecencyStore {

    /**
     * Returns true if it is too soon to show ARR given the current entitlement, false otherwise.
     */
    fun isTooRecent(entitlement: Subscription, bloat: EngagementBloat): Boolean

    /**
     * Stores the current timestamp as the moment ARR was last shown.
     *
     * This method should be called every time something determines that ARR will be shown, e.g. by [PaywallClient].
     */
    fun onArrShown()

    class Impl(private val persistenceService: PersistenceService) :
        ArrRecencyStore {

        // With no stored timestamp this returns false. Example: if ARR was shown 5 days ago, a
        // TAP_TO_SCAN entry (7-day window) is too recent, but the 31-day default is not.
        override fun isTooRecent(entitlement: Subscription, bloat: EngagementBloat): Boolean =
            timestamp.storedInstant?.happenedWithin(getWindowSizeDays(entitlement, bloat), ChronoUnit.DAYS) == true

        override fun onArrShown() {
            timestamp.onOccurrence()
        }

        /**
         * Returns the number of days that the ARR should be considered "too recent",
         * and not eligible for a duplicate showing.
         * If the user has cancelled in their trial, it's only 1 day.
         * If the flow was tap to scan, its 7 days.
         * Otherwise, it's 31 days.
         */
        private fun getWindowSizeDays(subscription: Subscription, bloat: EngagementBloat): Int =
            when {
                // Order matters here. A cancelled trial gets 1 day even when the entry point is
                // TAP_TO_SCAN.
                subscription.isCancelledInTrial -> 1
                bloat.entryPoint == PremiumSellEntryPoint.TAP_TO_SCAN -> 7
                else -> 31
            }

        // A trial that will not renew counts as cancelled.
        private val Subscription.isCancelledInTrial: Boolean get() = !willRenew && isInTrial

        // This is built anew on every access. TRACKING_KEY is the only link between onArrShown
        // writes and isTooRecent reads.
        private val timestamp get() = TimestampStore(TRACKING_KEY, persistenceService)

        private companion object {
            private const val TRACKING_KEY = "ARR RECENCY"
        }
    }
}
