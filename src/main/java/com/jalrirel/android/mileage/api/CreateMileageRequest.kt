/*
 * Holds one new mileage value for a vehicle with its source, optional gauges, user and timestamp,
 * and each @Json annotation maps a property to its snake_case key.
 */
package com.jalrirel.android.mileage.api

import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * gauges is the only nullable property, so a request may omit the indicator list.
 */
@Wrapped(name = "mileage")
@JsonClass(generateAdapter = true)
data class CreateMileageRequest(
    @Json(name = "value") val value: Int,
    @Json(name = "vehicle_vin") val vin: String,
    @Json(name = "source") val source: Mileage.Source,
    @Json(name = "indicators") val gauges: List<Gauge>?,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "timestamp") val timestamp: Instant
)
