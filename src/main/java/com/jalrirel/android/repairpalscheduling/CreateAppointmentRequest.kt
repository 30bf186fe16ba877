/*
 * Carries the seven fields sent to book an appointment, each mapped to a snake_case JSON key;
 * unlike Appointment it has no id and adds phone and name.
 */
package com.jalrirel.android.repairpalscheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class CreateAppointmentRequest(
    @Json(name = "repair_shop_id") val repairShopId: Int,
    @Json(name = "vehicle_id") val vehicleId: Int,
    @Json(name = "scheduled_time") val scheduledTime: ZonedDateTime,
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "notes") val notes: String,
)
