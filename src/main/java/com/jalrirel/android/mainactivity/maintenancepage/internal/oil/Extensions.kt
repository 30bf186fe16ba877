/*
 * Turns a vehicle's oil-replacement lookup into an oil-health screen state, and on success
 * converts the payload's mileage into a health percentage from 0 to 100. A helper reads the
 * vehicle keys back out of any state, returning null only while loading.
 */
package com.jalrirel.android.mainactivity.maintenancepage.internal.oil

import com.jalrirel.android.mainactivity.maintenancepage.oil.OilHealthViewModel
import com.jalrirel.android.mainactivity.maintenancepage.oil.OilHealthViewModel.State
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.OilReplacement

suspend fun WearItemsRepo.loadOilState(
    keys: VehicleKeys,
    currentMileage: Int
): OilHealthViewModel.State {

    // Each repo outcome maps to exactly one state, and only a successful lookup computes a
    // percentage.
    return when (val response = getOilReplacement(keys.vin)) {
        is WearItemsResponse.NoData -> {
            State.NoOilDataAvailable(keys)
        }
        is WearItemsResponse.RepoError -> {
            State.NetworkError(keys)
        }
        is WearItemsResponse.Successful -> {
            val healthPercentage = response.payload.toPercentage(currentMileage)
            State.OilDataLoaded(keys, healthPercentage)
        }
    }
}

fun OilReplacement.toPercentage(
    currentMileage: Int
): Int {
    // Example: expected 30000, current 27000 and interval 5000 leave 3000 miles, which gives 60.
    // Overdue clamps to 0, more than one interval clamps to 100, and toInt truncates.
    val remainingMiles = nextReplacementExpectedMiles - currentMileage

    return when {
        remainingMiles < 0 -> {
            0
        }
        remainingMiles > mileageInterval -> {
            100
        }
        else -> {
            val percentage = (remainingMiles.toDouble() / mileageInterval.toDouble()) * 100.0

            percentage.toInt()
        }
    }
}

fun State.vehicleKeysIfAvailable(): VehicleKeys? =
    when (this) {
        State.LoadingOilData -> null
        is State.NoMileage -> keys
        is State.NoOilDataAvailable -> keys
        is State.OilDataLoaded -> keys
        is State.NetworkError -> keys
    }
