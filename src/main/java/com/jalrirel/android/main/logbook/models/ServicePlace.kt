package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.models.Coordinate
import com.squareup.moshi.JsonClass

import jsonname.JsonName

@JsonClass(generateAdapter = true)
data class ServicePlace(
    @JsonName(name = "service")
    val service: Service,
    @JsonName(name = "service_id")
    val serviceId: String,
    @JsonName(name = "location")
    val location: Coordinate?,
) {

    /**
     * In JSON the services appear under these lower-case names, not the constant names.
     */
    enum class Service {
        @JsonName(name = "yelp")
        YELP,
        @JsonName(name = "google")
        GOOGLE,
    }
}
