/*
 * Deep link for the "vehicle_value" path: it looks up the vehicle selected in the main activity
 * through the vehicle repository and opens the vehicle value screen for that vehicle's id.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclevalue.VehicleValueActivity

class VehicleValueDeepLink(private val vehicleRepo: VehicleRepository) : SimplePathCheckDeepLink(path = "vehicle_value") {

    /**
     * Reuses the path, so the engagement name is "vehicle_value".
     */
    override val engagementName get() = path

    override suspend fun launch(activity: MainActivity, data: Map<String, Any>) {
        val vehicle = resolveSelectedVehicleFromMain(activity, vehicleRepo)
            ?: return  // This is an edge case where we couldn't find a selected vehicle
        VehicleValueActivity.launch(activity, vehicle.vehicleId)
    }
}
