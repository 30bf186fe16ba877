/*
 * Holds a user id, device id, source flow, VIN and an optional interval miles and issue id; only
 * the last two may be null, and the adapter in this package requires the other four.
 */
package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.jalrirel.android.serialization.adapters.Wrapped

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "session")
@JsonClass(generateAdapter = true)
internal data class CreateSessionRequest(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "device_unique_id") val deviceUniqueId: String,
    @Json(name = "source_flow") val partsBuyingFlow: PartsBuyingFlow,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "interval_miles") val intervalMiles: Int?,
    @Json(name = "issue_id") val issueId: Int?
)
