/*
 * Deduces a vehicle from the event's hints, then hands the outcome back to the pull view model.
 */
package com.jalrirel.android.main

import com.jalrirel.android.mainpull.MainPullViewModel

internal suspend fun MainActivity.deduceVehicleFromEvent(event: MainPullViewModel.Event.DeduceVehicle) {
    val vehicle = deduceVehicleHelper.deduceVehicle(this, event.hints)
    mainPullViewModel.afterDeduceVehicle(vehicle)
}
