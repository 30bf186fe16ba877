/*
 * Deep link that opens the logbook activity for the vehicle currently selected in the main
 * activity; unlike the premium-gated links, it has no billing check.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.VehicleRepository

class LogbookDeepLink(
    private val vehicleRepo: VehicleRepository,
) : SimplePathCheckDeepLink("/app/feature/logbook") {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        // The logbook is keyed by the vehicle's VIN, which is carried in the launch intent.
        activity.activityLauncher.launch(LogbookActivity.getLaunchIntent(activity, vehicle.vin))
    }

    override fun getEngagementName(): String = "logbook"
}
