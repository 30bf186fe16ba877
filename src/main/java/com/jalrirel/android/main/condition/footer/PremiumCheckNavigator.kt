/*
 * Base for condition-footer navigators whose clicks pass through a paywall. Subclasses supply the
 * delegate, the feature and the paywall client. The final onItemClicked calls
 * navigateWithPremiumCheck. That method tags the click with an EngagementBloat and gives
 * runWithDefaultPaywall a block that calls the delegate.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.condition.footer.ConditionFooterItem.ConditionItemNavigator
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall

/**
 * Runs [delegateNavigator] behind the default paywall for [feature].
 */
abstract class PremiumCheckNavigator : ConditionItemNavigator {

    abstract val delegateNavigator: ConditionItemNavigator

    abstract val feature: PremiumFeature

    abstract val paywallClient: PaywallClient

    /**
     * The delegate receives the same activity and position unchanged.
     */
    private suspend fun navigateWithDelegate(activity: MainActivity, position: Int) {
        delegateNavigator.onItemClicked(activity, position)
    }

    private suspend fun navigateWithPremiumCheck(activity: MainActivity, position: Int) {
        // For example, a click at position 2 on the issue forecast item yields
        // EngagementBloat(CONDITION_PAGE, ISSUE_FORECAST, 2).
        val engagementData = EngagementBloat(
            method = PremiumSellEntryPoint.CONDITION_PAGE,
            feature = feature,
            identifier = position,
        )
        runWithDefaultPaywall(paywallClient, activity, engagementData) {
            navigateWithDelegate(activity, position)
        }
    }

    /**
     * Declared final so subclasses cannot skip the paywall path. They shape behaviour only through
     * the three abstract members.
     */
    final override suspend fun onItemClicked(activity: MainActivity, position: Int) {
        navigateWithPremiumCheck(activity, position)
    }
}
