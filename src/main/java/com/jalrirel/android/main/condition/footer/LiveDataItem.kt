/*
 * Defines the live data entry in the condition footer, with a fixed title and an untinted icon.
 * Unlike PremiumCheckNavigator subclasses, its navigator opens the screen directly, with no
 * paywall step.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.livegauges.ui.livedata.LiveDataActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

class LiveDataItem(
    override val navigator: LiveDataNavigator
) : ConditionFooterItem {

    override val styler: ConditionFooterItem.ConditionItemStyler
        get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
            title = AndroidString.resourceId(R.string.live_data_title),
            iconImage = AndroidImage.fromImageId(R.drawable.main_tab_live_gauges_icon),
        )

    override val engagementName: String
        get() = "live data"

    class LiveDataNavigator(
        private val vehicleUI: VehicleManagementUI,
    ) : ConditionFooterItem.ConditionItemNavigator {

        /**
         * Resolves the selected vehicle from the main activity. If that yields null, it returns
         * without launching. Otherwise it opens LiveDataActivity for that vehicle's vin.
         */
        override suspend fun onItemClicked(activity: MainActivity, position: Int) {
            val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return
            LiveDataActivity.launch(activity, vehicle.vin)
        }
    }
}
