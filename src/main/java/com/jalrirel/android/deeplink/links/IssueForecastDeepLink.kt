/*
 * Deep link for its superclass path that opens the issue forecast screen for the vehicle selected
 * in the main activity, for premium users only, through the ChecksPremiumStatus helper.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deeplink.ChecksPremiumStatus
import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.VehicleRepository

class IssueForecastDeepLink(
    override val billing: AppBilling,
    private val vehicleRepo: VehicleRepository,
    private val launcher: IssueForecastPresenter,
) : SimplePathCheckDeepLink("/app/feature/issue_forecast"), ChecksPremiumStatus {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        // With no resolvable vehicle the link does nothing, and the premium check is never
        // reached.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        runIfPremium { launcher.start(activity, activity.activityLauncher, vehicle) }
    }

    override fun getEngagementName(): String = "issue_forecast"
}
