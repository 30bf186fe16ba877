/*
 * One search inside a parts-buying session, mapped to JSON through Moshi with all four fields
 * required.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartsBuyingSearch(
    @Json(name = "id") val id: Int,
    @Json(name = "session_id") val sessionId: Int,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "name") val name: String,
)
