/*
 * Fetches the selected vehicle for a context, delegating to the main resolver when the context is
 * a MainActivity.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import android.content.Context
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

internal suspend fun attemptGetVehicle(
    context: Context,
    vehicleRepository: VehicleRepository
): Vehicle? {
    // Any other context, including a wrapper around MainActivity, yields null.
    val activity = context as? MainActivity ?: return null

    return resolveSelectedVehicleFromMain(activity, vehicleRepository)
}
