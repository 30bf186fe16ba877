/*
 * Holds one detected vehicle problem together with its code lists. The @Json names map each
 * property to its snake_case key, and all eight properties are required.
 */
package com.jalrirel.android.logbookapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class Problem(
    @Json(name = "id") val id: Int,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "detected_at") val detectedAt: Instant,
    @Json(name ="first_pull_event_id") val firstPullId: Int,
    @Json(name ="dtcs") val dtcs: List<Dtc>,
    @Json(name ="added_dtcs") val addedDtcs: List<Dtc>,
    @Json(name ="removed_dtcs") val removedDtcs: List<Dtc>,
    @Json(name ="pull_events_count") val pullEventsCount: Int,
)
