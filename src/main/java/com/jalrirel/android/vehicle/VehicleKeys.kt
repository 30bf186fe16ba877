/*
 * Holds only a vehicle's id and VIN as a Moshi-serialized pair.
 */
package com.jalrirel.android.vehicle

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleKeys(
    val vehicleId: Int,
    val vin: String,
)
