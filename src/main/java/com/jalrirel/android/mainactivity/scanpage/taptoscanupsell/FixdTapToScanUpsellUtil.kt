package com.jalrirel.android.mainactivity.scanpage.taptoscanupsell

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.main.condition.TapToScanUpsellLogic
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.squareup.moshi.Moshi

/**
 * The sell page comes before a tap-to-scan when the upsell rule says so (it records each showing,
 * so it comes at most once in 91 days).
 */
class FixdTapToScanUpsellUtil(
    private val billing: AppBilling,
    private val upsellLogic: TapToScanUpsellLogic,
    private val moshi: Moshi,
) : TapToScanUpsellUtil {
    override suspend fun runWithPossibleUpsell(activity: MainActivity, block: () -> Unit) {
        if (upsellLogic.shouldShowPopup(billing.getUserPremiumStatus())) {
            val bloat = EngagementBloat(PremiumSellEntryPoint.TAP_TO_SCAN, null)
            activity.activityLauncher.launch(activity.getPremiumSellPageIntent(bloat, moshi))
        }
        block()
    }
}
