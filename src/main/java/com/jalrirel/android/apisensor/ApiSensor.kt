/*
 * Describes one sensor record as exchanged with the server, mapping snake_case JSON keys to
 * properties; only name and macAddress may be null, and the id is the key exposed through
 * ApiPagable.
 */
package com.jalrirel.android.apisensor

import com.jalrirel.android.api.models.ApiPagable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiSensor(
  @Json(name = "id") override val id: Int,
  @Json(name = "name") val name: String?,
  @Json(name = "code") val code: String,
  @Json(name = "user_id") val userId: Int,
  @Json(name = "device_unique_id") val deviceUniqueId: String,
  @Json(name = "mac_address") val macAddress: String?,
  @Json(name = "discovered_at") val discoveredAt: Instant,
) : ApiPagable<Int>
