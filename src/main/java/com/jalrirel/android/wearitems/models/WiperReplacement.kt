/*
 * Describes one recorded wiper replacement for a vehicle, with Moshi JSON key names mapped onto
 * each property. Position lists the wiper locations, and each location carries an integer value
 * and a display string resource.
 */
package com.jalrirel.android.wearitems.models

import com.jalrirel.android.wearitems.R
import com.jalrirel.android.wearitems.internal.models.WearItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class WiperReplacement(
    @Json(name = "id") val id: String,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "reported_at") val reportedAt: Instant,
    @Json(name = "replaced_at") val replacedAt: LocalDate,
    @Json(name = "position") val position: Position,
    @Json(name = "health_color") val healthColor: HealthColor,
    @Json(name = "next_replacement_expected_at") val nextReplacementExpectedAt: LocalDate?
) : WearItemModel
{
    // The Int value is separate from both the ordinal and the JSON form. Moshi reads and writes
    // the @Json names instead, so "rear" maps to REAR.
    enum class Position(val value: Int) {

        @Json(name = "front_driver_side") FRONT_DRIVER_SIDE(0),

        @Json(name = "front_passenger_side") FRONT_PASSENGER_SIDE(1),

        @Json(name = "rear") REAR(2),

        @Json(name = "headlight_driver_side") HEADLIGHT_DRIVER_SIDE(3),

        @Json(name = "headlight_passenger_side") HEADLIGHT_PASSENGER_SIDE(4);

        /**
         * The when has no else branch, so adding a Position constant will not compile until it is
         * given a string resource here.
         */
        val displayNameRes get() =
            when (this)
            {
                FRONT_DRIVER_SIDE -> R.string.wipers_front_driver_side

                FRONT_PASSENGER_SIDE -> R.string.wipers_front_passenger_side

                REAR -> R.string.wipers_rear

                HEADLIGHT_DRIVER_SIDE -> R.string.wipers_headlight_driver_side

                HEADLIGHT_PASSENGER_SIDE -> R.string.wipers_headlight_passenger_side
            }
    }

}
