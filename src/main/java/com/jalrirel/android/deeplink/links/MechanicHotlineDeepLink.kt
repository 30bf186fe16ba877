/*
 * Deep link that starts a call to the mechanic hotline, wrapped in runIfPremium so that billing
 * status decides whether it runs; it needs no selected vehicle.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deeplink.ChecksPremiumStatus
import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint

class MechanicHotlineDeepLink(
    override val billing: AppBilling,
    private val launcher: MechanicHotlineLauncher,
) : SimplePathCheckDeepLink("/app/feature/mechanic_hotline"), ChecksPremiumStatus {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        runIfPremium {
            launcher.launchCallMechanic(activity, getFlow())
        }
    }

    /**
     * Every launch from this link passes DEEP_LINK as the premium-sell entry point.
     */
    private fun getFlow() = PremiumSellEntryPoint.DEEP_LINK

    override fun getEngagementName() = "mechanic_hotline"
}
