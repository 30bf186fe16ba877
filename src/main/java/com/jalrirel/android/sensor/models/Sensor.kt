/*
 * Describes a sensor as exchanged in JSON. `name` and `macAddress` may be null, and every other
 * field is required by its generated adapter. The `id` overrides the Int-keyed member of
 * `ApiPagable`.
 */
package com.jalrirel.android.sensor.models

import com.jalrirel.android.api.models.ApiPagable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class Sensor(
    @Json(name = "id") override val id: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "code") val code: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "device_unique_id") val deviceUniqueId: String,
    @Json(name = "mac_address") val macAddress: String?,
    @Json(name = "discovered_at") val discoveredAt: Instant
) : ApiPagable<Int>
