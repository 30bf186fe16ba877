/*
 * Describes a wiper-replacement report sent as JSON: the vehicle, user and device behind it, when
 * it was reported and when the replacement happened, and which wiper position was changed.
 */
package com.jalrirel.android.wearitems.apirequest

import com.jalrirel.android.serialization.Wrapped
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * How position appears in JSON depends on the adapter Moshi resolves for
 * WiperReplacement.Position.
 */
@Wrapped(name = "wiper_replacement")
@JsonClass(generateAdapter = true) data class WiperReplacementRequest(
    @Json(name = "vehicle_vin")         val vin: String,
    @Json(name = "user_id")             val userId: Int,
    @Json(name = "device_unique_id")    val deviceUniqueId: String,
    @Json(name = "reported_at")         val reportedAt: Instant,
    @Json(name = "replaced_at")         val replacedAt: Instant,
    @Json(name = "position")            val position: WiperReplacement.Position
)
