package com.jalrirel.android.premiumsell.internal

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumSellLauncher

internal class PaywallClientImpl(
    private val billing: AppBilling,
    private val launcher: PremiumSellLauncher,
    private val arrRecency: ArrRecencyStore
) : PaywallClient {

    override suspend fun runWithDefaultPaywall(
        context: Context,
        bloat: EngagementBloat,
        listener: PaywallClient.PaywallClearedListener
    ) {
        // The status is read once and handed to the launcher, so the page shown matches the status
        // used for the decision.
        val status = billing.getUserPremiumStatus()
        if (canShowAnySellPage(status, bloat)) {
            // The context is cast to BaseActivity, so a non-activity context throws
            // ClassCastException here.
            launcher.launchSellPage(context as BaseActivity, status, bloat)
        } else {
            // The listener runs only when no sell page is launched.
            listener.onWallCleared(context)
        }
    }

    /**
     * Users without an active subscription can always be shown a sell page. For active users:
     * 1. Check if the user is eligible for ARR.
     * 2. If 1 is true, then check if ARR is too recent.
     * 3. If both pass, then update the frequency capping tracking store.
     */
    private fun canShowAnySellPage(status: UserPremiumStatus, bloat: EngagementBloat): Boolean =
        when (status) {
            is UserPremiumStatus.Active -> canShowArr(status, bloat).apply { if (this) arrRecency.onArrShown() }
            else -> true
        }

    /**
     * Eligibility is checked first, so the recency store is read only for ARR-eligible users.
     */
    private fun canShowArr(active: UserPremiumStatus.Active, bloat: EngagementBloat): Boolean =
        active.isArrEligible() && !arrRecency.isTooRecent(active.sub, bloat)
}
