/*
 * Describes one tire tread wear measurement for the API: user, mileage record, vehicle and device
 * identifiers, a Double reading with its Instant, and an Int tire position, all under the Wrapped
 * tag tire_tread_wear.
 */
package com.jalrirel.android.wearitems.apirequest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.jalrirel.android.serialization.Wrapped
import java.time.Instant

@JsonClass(generateAdapter = true)
@Wrapped("tire_tread_wear")
data class CreateTireTreadWearRequest(
  @Json(name = "user_id") val userId: Int,
  @Json(name = "mileage_id") val mileageId: Int,
  @Json(name = "vehicle_vin") val vin: String,
  @Json(name = "device_unique_id") val deviceUniqueId: String,
  @Json(name = "value") val value: Double,
  @Json(name = "measured_at") val measuredAt: Instant,
  @Json(name = "tire_position") val tirePosition: Int
)
