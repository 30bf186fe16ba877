/*
 * Defines the logbook entry in the options drawer. Its title and icon come from a delegated static
 * style. A click resolves the selected vehicle and then launches the logbook screen for that
 * vehicle's VIN.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.R
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.vehicle.VehicleRepository

class LogbookDrawerItem(
    private val vehicleRepo: VehicleRepository
) : DrawerItem,
    DrawerItemStyle by StaticAssetDrawerItemStyle(
        R.string.logbook_section_title, R.drawable.main_tab_logbook_icon
    ) {

    override val engagementName: String get() = "logbook"

    override suspend fun onClick(activity: MainActivityInterface) {
        // If no vehicle is resolved, the click ends here and nothing is launched.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        activity.activityLauncher.launch(
            LogbookActivity.getLaunchIntent(activity.activity, vehicle.vin)
        )
    }
}
