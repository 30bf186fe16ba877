/*
 * Gates the issue forecast behind premium access from the toolbox. The click resolves the selected
 * vehicle first, so without a vehicle nothing happens, not even the sell page. With a vehicle,
 * billing is asked for the premium status. Without access, the sell page opens. Otherwise
 * IssueForecastPresenter starts the forecast for that vehicle.
 */
package com.jalrirel.android.main.toolbox.buttons

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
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

internal class IssueForecastToolboxButton(
    private val issueForecastLauncher: IssueForecastPresenter,
    private val vehicleRepo: VehicleRepository,
    private val billing: AppBilling,
    private val moshi: Moshi,
) : ToolboxButton, ToolboxButtonStyle by SimpleToolboxButtonStyle(
    title = R.string.issue_forecast_title,
    descr = R.string.issue_forecast_subtext,
    icon = AndroidImage.ResourceId(R.drawable.toolbox_issue_forecast),
    premiumIcon = AndroidImage.ResourceId(R.drawable.premium_shield)
) {
    override suspend fun onClick(activity: MainActivity) {
        // Runs before the premium check, so the vehicle is resolved even for users who end up on
        // the sell page.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return

        // Tags the sell-page launch with the toolbox entry point and the issue-forecast feature.
        val launches = EngagementBloat(PremiumSellEntryPoint.TOOLBOX, PremiumFeature.ISSUE_FORECAST, null)
        val launcher = activity.activityLauncher

        val userStatus = getUserPremiumStatus(billing)
        if (!userStatus.hasPremiumAccess) {
            activity.launchSellPage(launcher, userStatus, launches, moshi)
            return
        }

        // Passes the same activityLauncher that the sell path would use, plus the vehicle resolved
        // at the top of the click.
        issueForecastLauncher.start(activity, activity.activityLauncher, vehicle)
    }

}
