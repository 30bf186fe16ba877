/*
 * Pairs a vehicle VIN and a sensor id with the Instant it was last seen, read from "pull_time".
 * All three fields are required.
 */
package com.jalrirel.android.sensor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class SensorLastSeen(
    @Json(name = "vehicle_vin") val vin: String,
    @Json(name = "sensor_id") val sensorId: Int,
    @Json(name = "pull_time") val lastSeenAt: Instant
)
