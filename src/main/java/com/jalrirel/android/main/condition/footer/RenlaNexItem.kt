/*
 * Defines the incident history footer entry, which shows a fixed title, icon and premium badge.
 * Its navigator ties the click to the INCIDENT_HISTORY premium feature and, through a delegate,
 * opens the launcher for the vehicle selected in the activity.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

class RenlaNexItem(
        override val navigator: RenlaNexNavigator
) : ConditionFooterItem {
    override val engagementName: String
        get() = "incident history"

    /**
     * Implementation of the navigator, which provides the navigation behavior expected
     * of this item.
     */
    class RenlaNexNavigator(
            override val paywallClient: PaywallClient,
            private val vehicleUI: VehicleManagementUI,
            private val launcher: RenlaNexLauncher
    ) : PremiumCheckNavigator() {
        /**
         * The feature and the delegate are what this subclass supplies to PremiumCheckNavigator,
         * which also receives the injected paywallClient.
         */
        override val feature: PremiumFeature
            get() = PremiumFeature.INCIDENT_HISTORY

        override val delegateNavigator: ConditionFooterItem.ConditionItemNavigator
            get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock { activity ->
                val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity)

                // When no vehicle is selected, the call block ends without launching anything and
                // without showing any message.
                vehicle?.let {
                    launcher.launch(activity, it.vehicleId)
                }
            }
    }

    /**
     * These getters build a new styler, and a new delegate call block, on each access rather than
     * caching one.
     */
    override val styler: ConditionFooterItem.ConditionItemStyler
        get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
                AndroidString.resourceId(R.string.incident_history_title),
                AndroidImage.fromImageId(R.drawable.condition_tab_icon_facts).tintToPrimaryColor(),
                AndroidImage.fromImageId(R.drawable.premium_shield).tintToPrimaryColor()
        )
}
