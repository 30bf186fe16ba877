/*
 * Holds a vehicle id and vin pair that Moshi converts to and from JSON.
 */
package com.jalrirel.android.selectedvehiclestore

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedVehicleKeys(
    val vehicleId: Int,
    val vin: String,
)
