/*
 * Toolbox entry that opens the issue forecast for the vehicle selected on the main screen. Its
 * title, subtext, background and premium shield icon come from a delegated
 * SimpleToolboxButtonStyle, so only the click behaviour is written here.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

class IssueForecastToolboxButton(
    private val issueForecastLauncher: IssueForecastPresenter,
    private val vehicleUI: VehicleManagementUI,
    private val paywallClient: PaywallClient,
) : ToolboxButton, ToolboxButtonStyle by SimpleToolboxButtonStyle(
    R.string.issue_forecast_title,
    R.string.issue_forecast_subtext,
    AndroidImage.ResourceId(R.drawable.toolbox_issue_forecast),
    AndroidImage.ResourceId(R.drawable.premium_shield)
) {
    override suspend fun onClick(activity: MainActivity) {
        // With no selected vehicle the click ends here, before any paywall or forecast is shown.
        val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return
        // Tags the paywall request with the toolbox entry point and the issue forecast feature;
        // the third argument is left null.
        val bloat = EngagementBloat(
            PremiumSellEntryPoint.TOOLBOX,
            PremiumFeature.ISSUE_FORECAST,
            null
        )

        // Issue forecast is a premium feature, so it only opens behind the default paywall
        paywallClient.runWithDefaultPaywall(activity, bloat) {
            // The vehicle resolved before the paywall is the one handed to the presenter.
            issueForecastLauncher.start(activity, vehicle)
        }
    }
}
