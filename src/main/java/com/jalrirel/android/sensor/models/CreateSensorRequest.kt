/*
 * Holds the fields sent to create a sensor, each mapped to a snake_case JSON name. All are
 * non-null, so the generated adapter rejects missing or null values.
 */
package com.jalrirel.android.sensor.models

import com.jalrirel.android.serialization.adapters.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@Wrapped(name = "sensor")
@JsonClass(generateAdapter = true)
data class CreateSensorRequest(
    @Json(name = "name") val name: String,
    @Json(name = "mac_address") val macAddress: String,
    @Json(name = "code") val code: String,
    @Json(name = "discovered_at") val discoveredAt: Instant,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "device_unique_id") val deviceUniqueId: String
)
