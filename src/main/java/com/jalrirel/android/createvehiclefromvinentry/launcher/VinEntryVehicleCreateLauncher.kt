/*
 * Abstraction for opening VIN entry and suspending until it yields a Vehicle or null.
 */
package com.jalrirel.android.createvehiclefromvinentry.launcher

import com.jalrirel.android.vehicle.engagement.VehicleAddFlow
import com.jalrirel.android.vehicleapi.models.Vehicle

interface VinEntryVehicleCreateLauncher {
    suspend fun createVehicleFromVinEntry(vin: String, flow: VehicleAddFlow): Vehicle?
}
