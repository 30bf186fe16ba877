/*
 * Base for list buttons behind the paywall: each shows the premium shield icon, and a click builds
 * an EngagementBloat from the issue-details entry point and the subclass's feature, then passes
 * doIfPremium as the block for runWithDefaultPaywall.
 */
package com.jalrirel.android.diagnostic.issuedetails.genericlistbutton

import android.content.Context

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.two.R

abstract class PremiumButton(
    private val paywallClient: PaywallClient
) : ListButton {
    final override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.premium_shield)

    /**
     * Being final, this click path cannot be overridden, so subclasses supply only feature and
     * doIfPremium.
     */
    final override suspend fun onClicked(activity: DiagnosticReportActivity) {
        val bloat = EngagementBloat(PremiumSellEntryPoint.ISSUE_DETAILS, feature, null)
        paywallClient.runWithDefaultPaywall(activity, bloat) {
            doIfPremium(activity)
        }
    }

    abstract val feature: PremiumFeature

    abstract suspend fun doIfPremium(context: Context)
}
