/*
 * Holds one repair a vehicle can get, read from the JSON keys service_id and name.
 */
package com.jalrirel.android.repairs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableRepair(
        @Json(name = "service_id")
        val serviceId: Int,
        @Json(name = "name")
        val repairName: String
)
