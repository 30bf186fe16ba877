/*
 * Describes a battery replacement report for the API, with snake_case JSON keys and the Wrapped
 * tag battery_replacement; reportedAt is an exact Instant while replacedAt is only a calendar
 * date.
 */
package com.jalrirel.android.wearitems.apirequest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.jalrirel.android.serialization.Wrapped
import java.time.Instant
import java.time.LocalDate

@JsonClass(generateAdapter = true)
@Wrapped("battery_replacement")
data class BatteryReplacementRequest(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "device_unique_id") val deviceUniqueId: String,
    @Json(name = "reported_at") val reportedAt: Instant,
    @Json(name = "replaced_at") val replacedAt: LocalDate
)
