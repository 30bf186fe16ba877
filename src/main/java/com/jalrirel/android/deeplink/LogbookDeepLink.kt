/*
 * Handles the logbook deep link by finding the vehicle selected from MainActivity and starting
 * LogbookActivity with that vehicle's VIN.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

class LogbookDeepLink(
    private val vehicleUI: VehicleManagementUI
) : SimplePathCheckDeepLink("/app/feature/logbook") {
    override suspend fun launch(activity: MainActivity, arguments: Arguments) {
        // If no vehicle is resolved, the elvis return ends the launch quietly and no screen is
        // started.
        val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return
        val launchIntent = LogbookActivity.getLaunchIntent(activity, vehicle.vin)
        ActivityResult(launchIntent).launch(activity)
    }

    override val engagementName: String
        get() = "logbook"
}
