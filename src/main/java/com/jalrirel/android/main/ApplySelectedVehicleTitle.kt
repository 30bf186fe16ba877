/*
 * Sets the activity title to the short display name of the selected vehicle, which is loaded from
 * the store through the vehicle repository.
 */
package com.jalrirel.android.main

import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.shortDisplayName

internal suspend fun MainActivity.applySelectedVehicleTitle() {
    val vehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepo)
    // A null result means no vehicle was found, and the current title stays unchanged.
    if (vehicle != null) setTitle(vehicle.shortDisplayName(this@applySelectedVehicleTitle))
}
