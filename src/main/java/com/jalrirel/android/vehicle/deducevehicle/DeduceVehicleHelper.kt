/*
 * A suspending contract that resolves scan hints and an optional expected VIN to a vehicle, or
 * null.
 */
package com.jalrirel.android.vehicle.deducevehicle

import com.jalrirel.android.vehicle.deducevehicle.models.VehicleHints
import com.jalrirel.android.vehicleapi.models.Vehicle

interface DeduceVehicleHelper {

	suspend fun deduceVehicle(expectedVin: String?, hints: VehicleHints): Vehicle?

}
