package com.jalrirel.android.mainactivity

import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

/**
 * The vehicle selected on the main screen, as the repository holds it; null when none is
 * selected or it cannot be loaded.
 */
suspend fun resolveSelectedVehicleFromMain(
    mainActivity: MainActivityInterface,
    vehicleRepository: VehicleRepository,
): Vehicle? {
    val vehicleId = mainActivity.selectedVehicleStore.selectedVehicleId ?: return null
    return vehicleRepository.getVehicleById(vehicleId).payloadIfSuccessful
}
