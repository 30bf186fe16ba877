/*
 * Wraps a caller's action so that a premium sell page may open first, using TapToScanUpsellLogic
 * to decide. It fetches the user's premium status from billing, asks the logic whether to upsell,
 * and launches the sell page with a tap-to-scan entry point when needed.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.condition.TapToScanUpsellLogic
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.squareup.moshi.Moshi

class FixdTapToScanUpsellUtil(
    private val billing: AppBilling,
    private val upsellLogic: TapToScanUpsellLogic,
    private val moshi: Moshi,
) : TapToScanUpsellUtil {
    /**
     * The sell page is launched before block, and block runs whether or not the upsell was shown;
     * asking shouldShowPopup also records the popup time when it returns true.
     */
    override suspend fun runWithPossibleUpsell(activity: MainActivity, block: () -> Unit) {
        val userStatus = billing.getUserPremiumStatus()
        val needsUpsell = upsellLogic.shouldShowPopup(userStatus)
        if (needsUpsell) goToSellPage(activity, userStatus)
        block()
    }

    private fun getEngagementBloat() = EngagementBloat(
        entryPoint = PremiumSellEntryPoint.TAP_TO_SCAN,
        dtcsRecords = null,
        sensorId = null
    )

    /**
     * The isPremium parameter carries the whole premium status, which is passed on as the sell
     * page's status.
     */
    private suspend fun goToSellPage(activity: MainActivity, isPremium: UserPremiumStatus) {
        activity.launchSellPage(
            activityLauncher = activity.activityLauncher,
            status = isPremium,
            engagementBloat = getEngagementBloat(),
            moshi = moshi,
        )
    }
}
