/*
 * Request body for creating a sensor. It has six non-null fields mapped to snake_case JSON keys,
 * with `discoveredAt` as an `Instant`, and is marked `@Wrapped` with the name `sensor`.
 */
package com.jalrirel.android.apisensor

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@Wrapped(name = "sensor")
@JsonClass(generateAdapter = true)
data class CreateApiSensorRequest(
    @Json(name = "name") val name: String,
    @Json(name = "mac_address") val macAddress: String,
    @Json(name = "code") val code: String,
    @Json(name = "discovered_at") val discoveredAt: Instant,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "device_unique_id") val deviceUniqueId: String
)
