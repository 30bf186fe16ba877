/*
 * Identifies a place by the provider it came from and that provider's id, with an optional
 * coordinate.
 */
package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.models.Coordinate
import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ServicePlace(
    @Json(name = "service")
    val service: Service,
    @Json(name = "service_id")
    val serviceId: String,
    @Json(name = "location")
    val location: Coordinate?,
) {

    enum class Service {
        @Json(name = "yelp")
        YELP,
        @Json(name = "google")
        GOOGLE,
    }
}
