/*
 * Turns the wear-item repository's responses for one vehicle into ItemLoadState values for the
 * battery, tires and wipers: a health percentage, NoData or NetworkError. The battery check reads
 * resting voltage first and stops at 0% when it is red. Otherwise it weighs the days left before
 * the expected replacement against the whole replacement window. The tire and wiper percentages
 * are the share of entries not marked red. vehicleKeysIfAvailable reads back whatever vehicle keys
 * a state carries.
 */
package com.jalrirel.android.mainactivity.maintenancepage.internal.tiresbatterywipers

import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel.ItemLoadState
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.WearItemsResponse.NoData
import com.jalrirel.android.wearitems.WearItemsResponse.RepoError
import com.jalrirel.android.wearitems.WearItemsResponse.Successful
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.jalrirel.android.wearitems.models.TireTread
import com.jalrirel.android.wearitems.models.WiperReplacement
import java.time.LocalDate

/**
 * This is true only for a Successful response whose colour is RED. NoData and RepoError count as
 * not low, so loading goes on to the replacement check.
 */
internal fun WearItemsResponse<RestingVoltage>.isBatteryRestingVoltageLow(): Boolean {
    return this is Successful && this.payload.healthColor ==
            HealthColor.RED
}

/**
 * A red voltage gives 0% whatever the replacement data says, and the second repo call is made only
 * when the voltage is not red.
 */
internal suspend fun WearItemsRepo.loadBatteryState(keys: VehicleKeys): ItemLoadState {
    val restingVoltageResult = getRestingVoltage(keys.vin)
    if (restingVoltageResult.isBatteryRestingVoltageLow()) {
        return ItemLoadState.HealthPercentageLoaded(keys, percentage = 0)
    }

    return when (val result = getBatteryReplacement(keys.vin)) {
        is NoData -> ItemLoadState.NoData(keys)

        is RepoError -> {
            ItemLoadState.NetworkError(keys)
        }

        is Successful -> {
            ItemLoadState.HealthPercentageLoaded(keys, result.payload.toBatteryPercentage())
        }
    }
}

internal suspend fun WearItemsRepo.loadTiresState(keys: VehicleKeys): ItemLoadState {
    return when (val result = getTireTreads(keys.vin)) {
        is NoData -> ItemLoadState.NoData(keys)
        is RepoError -> {
            ItemLoadState.NetworkError(keys)
        }

        is Successful -> {
            ItemLoadState.HealthPercentageLoaded(keys, result.toTiresPercentage())
        }
    }
}

internal suspend fun WearItemsRepo.loadWipersState(keys: VehicleKeys): ItemLoadState {
    return when (val result = this.getWiperReplacements(keys.vin)) {
        is NoData -> ItemLoadState.NoData(keys)
        is RepoError -> {
            ItemLoadState.NetworkError(keys)
        }

        is Successful -> {
            // A null or empty wiper list becomes NoData, so the empty-list 100% fallback in
            // toWipersPercentage is never reached from this path.
            result.valueIfSuccessful
                ?.takeIf { it.isNotEmpty() }
                ?.let { ItemLoadState.HealthPercentageLoaded(keys, result.toWipersPercentage()) }
                ?: ItemLoadState.NoData(keys)
        }
    }
}

/**
 * Gives the percent of entries that are not RED, truncated toward zero: for example, 1 red of 3
 * gives (1 - 0.333) * 100 = 66. Both callers return early on an empty list, because 0 / 0 here
 * would be NaN.
 */
private fun List<HealthColor>.percentHealthy(): Int {
    var redCount = 0
    if (isNotEmpty()) {
        for (color in this) {
            if (color == HealthColor.RED) {
                redCount++
            }
        }
    }
    val percentReplacements = (redCount.toDouble() / count().toDouble())
    return ((1.0 - percentReplacements) * 100).toInt()
}

/**
 * Divides the days left until nextReplacementExpectedAt by the days from replacedAt to that date.
 * For example, replaced 300 days before a date 100 days away gives 100 / 400 * 100 = 25. Once the
 * expected date has passed, the result is 0. Because it reads LocalDate.now(), the value changes
 * from day to day.
 */
internal fun BatteryReplacement.toBatteryPercentage(): Int {
    val today = LocalDate.now()
    val windowDays = nextReplacementExpectedAt.toEpochDay() - today.toEpochDay()
    val totalWindow = (nextReplacementExpectedAt.toEpochDay() - replacedAt.toEpochDay())

    return if (windowDays < 0) {
        0
    } else {
        ((windowDays.toDouble() / totalWindow) * 100).toInt()
    }
}

internal fun Successful<List<TireTread>>.toTiresPercentage(): Int {
    // A successful but empty tire list counts as fully healthy.
    if (this.payload.isEmpty()) return 100

    val healthColors = this.payload.map { it.healthColor }
    return healthColors.percentHealthy()
}

internal fun Successful<List<WiperReplacement>>.toWipersPercentage(): Int {
    if (this.payload.isEmpty()) return 100

    val healthColors = this.payload.map { it.healthColor }
    return healthColors.percentHealthy()
}

/**
 * Loading and NoVehicleAvailable carry no keys. The when has no else branch, so any new
 * ItemLoadState subtype must be handled here.
 */
internal fun ItemLoadState.vehicleKeysIfAvailable(): VehicleKeys? {
    return when (this) {
        is ItemLoadState.HealthPercentageLoaded -> this.keys
        is ItemLoadState.Loading -> null
        is ItemLoadState.NetworkError -> this.keys
        is ItemLoadState.NoData -> this.keys
        ItemLoadState.NoVehicleAvailable -> null
    }
}
