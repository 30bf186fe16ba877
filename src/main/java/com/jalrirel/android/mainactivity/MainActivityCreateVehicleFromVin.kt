/*
 * Runs the VIN-entry vehicle creation flow from the vehicle menu, and reloads the picker's vehicle
 * list only when it returns a vehicle.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.extensions.VINLookupMode

internal suspend fun MainActivity.createVehicleFromVinMenu() {
    val newVehicle = runCreateVehicleFromVinEntryFlow(
        VINLookupMode.VEHICLE_MENU_NEW,
    )
    if (newVehicle != null) {
        vehiclePickerViewModel.reloadVehicles()
    }
}
