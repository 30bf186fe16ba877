/*
 * Describes an oil-change report as an immutable value whose properties map to snake_case JSON
 * keys; Moshi converts it through OilReplacementRequestJsonAdapter, which reads and writes exactly
 * these six keys.
 */
package com.jalrirel.android.wearitems.apirequest

import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@Wrapped(name = "oil_replacement")
@JsonClass(generateAdapter = true) data class OilReplacementRequest(
    @Json(name = "vehicle_vin")        val vin: String,
    @Json(name = "user_id")            val userId: Int,
    @Json(name = "device_unique_id")   val deviceUniqueId: String,
    @Json(name = "reported_at")        val reportedAt: Instant,
    @Json(name = "mileage_replaced")   val mileageReplaced: Int,
    @Json(name = "mileage_interval")   val mileageInterval: Int
)
