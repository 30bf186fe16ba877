/*
 * Asks the user to choose a vehicle, suspending until one is picked.
 */
package com.jalrirel.android.vehicleselect.helper

import com.jalrirel.android.vehicleapi.models.Vehicle

interface SelectVehicleHelper {
    suspend fun showVehicleSelectPrompt() : Vehicle?
}
