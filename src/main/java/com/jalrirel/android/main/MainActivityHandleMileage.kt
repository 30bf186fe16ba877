/*
 * Turns the event's mileage result into gauges for its VIN and passes them to the gauges handler.
 * The view model is told the mileage was handled only after that suspending call returns.
 */
package com.jalrirel.android.main

import com.jalrirel.android.mainpull.MainPullViewModel
import com.jalrirel.android.toGauges

internal suspend fun MainActivity.handleMileage(event: MainPullViewModel.Event.HandleMileage) {
    newGaugesHandler.handleGauges(
        activity = this,
        vin = event.vin,
        gauges = event.mileageResult.toGauges()
    )
    mainPullViewModel.mileageHandled()
}
