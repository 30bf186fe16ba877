/*
 * Holds one resting battery voltage reading for a vehicle, with its measurement time and the
 * reporting user and device; Moshi maps it to snake_case keys via
 * RestingVoltageRequestJsonAdapter.
 */
package com.jalrirel.android.wearitems.apirequest

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@Wrapped(name = "battery_resting_voltage")
@JsonClass(generateAdapter = true) data class RestingVoltageRequest(
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "user_id")     val userId: Int,
    @Json(name = "device_unique_id")  val deviceUniqueId: String,
    @Json(name = "measured_at") val measuredAt: Instant,
    @Json(name = "voltage")             val voltage: Double
)
