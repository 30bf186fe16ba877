/*
 * Moshi-serializable record pairing a provider enum, that provider's identifier string and a map
 * coordinate, with each enum constant written as the lowercase JSON string in its @Json name.
 */
package com.jalrirel.android.logbookapi.models

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicePlace(
    @Json(name = "service") val service: Service,
    @Json(name = "service_id") val serviceId: String,
    @Json(name = "location") val location: LatLng,
) {
    enum class Service {
        @Json(name = "yelp")
        YELP,

        @Json(name = "google")
        GOOGLE
    }
}
