/*
 * Sends an "added a vehicle" engagement event through trackEngagementEvent, carrying the VIN and
 * whether the user supplied it.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class VehicleEventTracker(override val endpoint: TrackingEndpoint) : TracksEvents {
    fun addedAVehicle(
        vin: String,
        userSuppliedVin: Boolean
    ) {
        trackEngagementEvent("added a vehicle") {
            put("vin", vin)
            put("user supplied vin", userSuppliedVin)
        }
    }
}
