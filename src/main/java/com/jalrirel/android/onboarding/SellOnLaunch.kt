/*
 * Decides whether to show the sell page at launch, and shows it at most once per persisted flag.
 * showIfInCorrectState builds a fresh StateChecker, whose getSellPageRequest returns null when the
 * timestamp store reports it has happened, when there is no premium subscription, or when the
 * subscription is not isExp. Only a non-null request marks the store and is passed to
 * SellPageUtil.
 */
package com.jalrirel.android.onboarding

import com.jalrirel.android.TimestampStore
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.billing.AppBillingPremiumWrapper
import com.jalrirel.android.billing.isExp
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.SellPageUtil
import com.jalrirel.android.serialization.persistance.PersistenceService

class SellOnLaunch(
    val premiumBilling: AppBillingPremiumWrapper,
    val persistence: PersistenceService,
    val sellPageUtil: SellPageUtil
) {

    suspend fun showIfInCorrectState() {
        stateChecker.getSellPageRequest()?.let {
            sellPageUtil.showSellPageSuspending(it)
        }
    }

    /**
     * A getter, so each access builds a new checker; the checker keeps nothing between calls
     * except what the persisted store holds.
     */
    val stateChecker: StateChecker
        get() = StateChecker(premiumBilling, persistence)

    class StateChecker(
        val premiumBilling: AppBillingPremiumWrapper,
        val persistence: PersistenceService
    ) {
        val bloat: SellPageRequest.EngagementBloat
            get() = SellPageRequest.EngagementBloat(
                premiumFlow = PremiumEngagement.PremiumFlow.SELL_ON_LAUNCH,
                destinationOverride = null,
                engagementQuery = null
            )

        suspend fun getSellPageRequest(): SellPageRequest? {
            if(timestampStore.hasHappened) return null
            val premiumState = premiumBilling.getAnyPremiumSubscription() ?: return null
            // The occurrence is recorded before the page is shown, so a failure while showing
            // still counts as seen.
            return premiumState.toSellPageRequest().also {
                if(it != null) {
                    timestampStore.onOccurrence()
                }
            }
        }

        fun Subscription.toSellPageRequest(): SellPageRequest? {
            return when {
                isExp() -> SellPageRequest.Exp(bloat = bloat)
                else -> null
            }
        }

        // Also a getter: each access creates a new store over the same key and persistence, so no
        // in-memory flag survives between calls.
        val timestampStore: TimestampStore
            get() = TimestampStore("has_seen_sell_on_launch", persistence)

        companion object
    }
}
