/*
 * Represents a parts-buying session with its user, device, lifecycle state, optional checkout URL
 * and the searches it holds, all mapped to JSON by Moshi.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class PartsBuyingSession(
    @Json(name = "id") val id: Int,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "device_unique_id") val deviceUniqueId: String,
    @Json(name = "state") val state: State,
    @Json(name = "checkout_url") val checkoutUrl: HttpUrl?,
    @Json(name = "searches") val searches: List<PartsBuyingSearch>,
) {
    enum class State {
        @Json(name = "open") OPEN,
        @Json(name = "checked_out") CHECKED_OUT,
        @Json(name = "abandoned") ABANDONED
    }

    /**
     * Throws IllegalStateException when checkoutUrl is null, for callers that cannot continue
     * without it.
     */
    fun requireCheckoutUrl() = checkoutUrl ?: error("No checkout url available!!")
}
