/*
 * Defines the issue forecast entry in the condition footer, with a fixed title, a tinted icon and
 * a tinted premium shield. Its navigator extends PremiumCheckNavigator, so a click first goes
 * through the paywall flow for ISSUE_FORECAST. The delegate then resolves the selected vehicle
 * from the main activity and starts the presenter with it. If no vehicle resolves, nothing starts.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

class IssueForecastItem(
    override val navigator: IssueForecastNavigator
) : ConditionFooterItem {

    /**
     * The getter builds a new styler on every read, and tintToPrimaryColor is applied to both
     * images.
     */
    override val styler: ConditionFooterItem.ConditionItemStyler
        get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
            title = AndroidString.resourceId(R.string.issue_forecast_title),
            iconImage = tintToPrimaryColor(AndroidImage.fromImageId(R.drawable.footer_icon_issue_forecast)),
            secondaryIconImage = tintToPrimaryColor(AndroidImage.fromImageId(R.drawable.premium_shield)),
        )

    override val engagementName: String
        get() = "issue forecast"

    class IssueForecastNavigator(
        override val paywallClient: PaywallClient,
        private val vehicleUI: VehicleManagementUI,
        private val presenter: IssueForecastPresenter,
    ) : PremiumCheckNavigator() {

        /**
         * This block is reached only through the final onItemClicked in PremiumCheckNavigator,
         * never called directly on a click.
         */
        override val delegateNavigator: ConditionFooterItem.ConditionItemNavigator
            get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock { activity ->
                val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return@SimpleCallBlock
                presenter.start(activity, vehicle)
            }

        /**
         * Goes into the EngagementBloat built for each click.
         */
        override val feature: PremiumFeature
            get() = PremiumFeature.ISSUE_FORECAST
    }
}
