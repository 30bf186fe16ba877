/*
 * Adds a flowchart entry to the options drawer, with its label and icon taken from a static asset
 * style. On click it resolves the selected vehicle through the main activity and the vehicle
 * repository, then launches the flowchart screen with that vehicle's id.
 */
package com.jalrirel.android.manualdiagnostics

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.vehicle.VehicleRepository

internal class DiagnosticFlowchartDrawerItem(private val vehicleRepo: VehicleRepository) :
    DrawerItem,
    DrawerItemStyle by StaticAssetDrawerItemStyle(R.string.diagnostic_flowchart, R.drawable.ic_right_feedback) {

    override suspend fun onClick(activity: MainActivityInterface) {
        // If no vehicle resolves, the click simply returns and no screen opens.
        val vehicle = resolveSelectedVehicleFromMain(activity, vehicleRepo) ?: return
        DiagnosticFlowchartActivity.launch(activity.activity, vehicle.vehicleId)
    }

    override val engagementName: String
        get() = "flowchart"
}
