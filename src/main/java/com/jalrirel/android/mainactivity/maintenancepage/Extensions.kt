/*
 * Small helpers for the maintenance page: grouped number formatting, a unit check on timeline
 * items, and reading vehicle keys out of a mileage state.
 */
package com.jalrirel.android.mainactivity.maintenancepage

import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.vehicle.VehicleKeys

import java.text.DecimalFormat

/**
 * Groups digits in threes using the default locale's separator, e.g. 1234567 gives "1,234,567"
 * where the separator is a comma.
 */
fun Int.formatNumberWithCommas() : String = DecimalFormat("#,###,###").format(this)

fun TimelineItem.isInKilometers(): Boolean {
    return this.intervalUnit == TimelineItem.IntervalUnit.KM
}

/**
 * Keys exist only in the two finished states, whether loaded or failed; NoVehicle and
 * LoadingMileage yield null.
 */
fun MileageViewModel.State.vehicleKeysIfAvailable(): VehicleKeys? =
    when (this) {
        is MileageViewModel.State.NoVehicle -> null
        is MileageViewModel.State.LoadingMileage -> null
        is MileageViewModel.State.MileageCouldNotBeLoaded -> keys
        is MileageViewModel.State.MileageLoaded -> keys
    }
