/*
 * Immutable record of a vehicle problem, mapped to snake_case JSON keys through Moshi's generated
 * adapter, holding three separate DTC lists.
 */
package com.jalrirel.android.pullevent.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class Problem(
    @Json(name = "id") val id: Int,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "detected_at") val detectedAt: Instant,
    @Json(name = "dtcs") val dtcs: List<Dtc>,
    @Json(name = "added_dtcs") val addedDtcs: List<Dtc>,
    @Json(name = "removed_dtcs") val removedDtcs: List<Dtc>
)
