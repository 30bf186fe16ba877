/*
 * Holds a session id, a search term and an optional vehicle VIN; the adapter in this package
 * requires the first two and lets the VIN be null.
 */
package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.serialization.adapters.Wrapped

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "search")
@JsonClass(generateAdapter = true)
internal data class AddSearchRequest(
    @Json(name = "session_id") val sessionId: Int,
    @Json(name = "search_term") val searchTerm: String,
    @Json(name = "vehicle_vin") val vehicleVin: String?
)
