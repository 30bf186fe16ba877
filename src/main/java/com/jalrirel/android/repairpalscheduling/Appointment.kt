/*
 * Holds one booked appointment as exchanged in JSON, with each property bound to a snake_case key
 * through its @Json name.
 */
package com.jalrirel.android.repairpalscheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Appointment(
    @Json(name = "id") val id: Int,
    @Json(name = "vehicle_id") val vehicleId: Int,
    @Json(name = "repair_shop_id") val repairShopId: Int,
    @Json(name = "scheduled_time") val scheduledTime: ZonedDateTime,
    @Json(name = "notes") val notes: String,
)
