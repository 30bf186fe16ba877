/*
 * Holds one in-house subscription as read from JSON through Moshi's generated adapter. Its state
 * enum constants map to lowercase JSON strings, and entitlement is derived from the state and the
 * end date.
 */
package com.jalrirel.android.inhousesubscription

import android.net.Uri
import java.time.LocalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InHouseSubscription(
    @Json(name = "product") val product: String,
    @Json(name = "start_date") val startDate: LocalDate,
    @Json(name = "end_date") val endDate: LocalDate,
    @Json(name = "state") val state: State,
    @Json(name = "win_back_eligible") val immediateWinbackEligible: Boolean,
    @Json(name = "churn_buster_capture_url") val churnbusterUri: Uri?,
) {
    enum class State {
        @Json(name = "pending") PENDING,
        @Json(name = "trial") TRIAL,
        @Json(name = "active") ACTIVE,
        @Json(name = "expired") EXPIRED,
        @Json(name = "error") ERROR,
        @Json(name = "canceled") CANCELED,
    }

    /**
     * True for ACTIVE, or for any state while endDate is today or later in the system default
     * zone; for example, CANCELED with an endDate of tomorrow still counts as entitled.
     */
    val isEntitled get() = state == State.ACTIVE || endDate.isEqual(LocalDate.now()) || endDate.isAfter(LocalDate.now())
}
