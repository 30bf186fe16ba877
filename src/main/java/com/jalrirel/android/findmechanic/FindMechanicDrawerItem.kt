/*
 * A side-menu drawer entry whose label and icon come from a delegated static style; a click
 * resolves the selected vehicle through the repository, then starts the Find Mechanic screen
 * through the main activity's launcher, tagged with the side-menu entry flow.
 */
package com.jalrirel.android.findmechanic

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.vehicle.VehicleRepository

class FindMechanicDrawerItem(
    private val vehicleRepo: VehicleRepository
) : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(
    R.string.find_mechanic_activity_title,
    R.drawable.ic_right_wrench
) {
    override suspend fun onClick(activity: MainActivityInterface) {
        // A null vehicle ends the click here, so nothing is launched.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        activity.activityLauncher.launch(
            FindMechanicActivity.getLaunchIntent(
                activity.activity,
                vehicle.vehicleId,
                EntryFlow.SIDE_MENU
            )
        )
    }

    override val engagementName: String = "find_mechanic"
}
