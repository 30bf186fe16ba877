/*
 * Sends a vehicle picked for editing from the menu straight to goToEditMmyInterface.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.vehicle.Vehicle

internal suspend fun MainActivity.editVehicleFromMenu(vehicle: Vehicle) {
    goToEditMmyInterface(vehicle)
}
