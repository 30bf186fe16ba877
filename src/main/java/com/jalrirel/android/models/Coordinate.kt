/*
 * Immutable latitude and longitude pair, stored by Moshi under the JSON keys lat and lng.
 */
package com.jalrirel.android.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Coordinate(
    @Json(name = "lat") public val lat: Double,
    @Json(name = "lng") public val lng: Double,
)
