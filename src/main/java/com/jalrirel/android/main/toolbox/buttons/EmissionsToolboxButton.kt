/*
 * Serves as the toolbox entry for the emissions precheck, with its strings and icons supplied by
 * SimpleToolboxButtonStyle delegation. On click it first reads the user's premium status from
 * billing. Users without premium access go to the sell page, and the click ends there. Only after
 * that check is the selected vehicle resolved, and its VIN is put into the launch intent for
 * EmissionsPrecheckActivity.
 */
package com.jalrirel.android.main.toolbox.buttons

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.emissions.internal.EmissionsPrecheckActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

class EmissionsToolboxButton(
    private val vehicleRepo: VehicleRepository,
    private val billing: AppBilling,
    private val moshi: Moshi,
) : ToolboxButton, ToolboxButtonStyle by SimpleToolboxButtonStyle(
    title = R.string.emissions_precheck_title,
    descr = R.string.emissions_precheck_subtext,
    icon = AndroidImage.ResourceId(R.drawable.toolbox_emissions_precheck),
    premiumIcon = AndroidImage.ResourceId(R.drawable.premium_shield)
) {
    override suspend fun onClick(activity: MainActivity) {
        // Built on every click and tagged with the toolbox entry point and the emissions feature.
        // It is used only if the sell page opens.
        val launches = EngagementBloat(PremiumSellEntryPoint.TOOLBOX, PremiumFeature.EMISSIONS_PRECHECK, null)
        val launcher = activity.activityLauncher
        val userPremiumStatus = getUserPremiumStatus(billing)
        if (!userPremiumStatus.hasPremiumAccess) {
            activity.launchSellPage(launcher, userPremiumStatus, launches, moshi)
            return
        }

        // A null vehicle ends the click without launching anything.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        val activityLaucnher =
            EmissionsPrecheckActivity.getLaunchIntent(activity, vehicle.vin)
        activity.activityLauncher.launch(activityLaucnher)
    }
}
