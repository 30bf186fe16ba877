/*
 * Records an "added vehicle manually" analytics event tagged with the vehicle's id.
 */
package com.jalrirel.android.mainactivity.internal

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.vehicle.Vehicle

fun Mixpanel.trackAddedVehicleManually(vehicle: Vehicle) {
    trackEvent("added vehicle manually") {
        put("vehicle id", vehicle.vehicleId)
    }
}
