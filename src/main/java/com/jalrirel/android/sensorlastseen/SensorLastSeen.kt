/*
 * Holds one sighting of a sensor on a vehicle, with Moshi mapping the snake_case JSON keys to
 * these properties.
 */
package com.jalrirel.android.sensorlastseen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class SensorLastSeen(
    @Json(name = "vehicle_vin") val vin: String,
    @Json(name = "sensor_id") val sensorId: Int,
    @Json(name = "pull_time") val lastSeenAt: Instant
)
