/*
 * Holds an odometer reading with its time, vehicle VIN and gauge list, mapped to JSON names
 * through Moshi annotations. It extrapolates today's mileage from the reading's age at a fixed
 * average rate. Source maps three wire strings to enum constants.
 */
package com.jalrirel.android.mileage.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
data class Mileage(
    @Json(name = "id") val id: Int,
    @Json(name = "value") val value: Int,
    @Json(name = "timestamp") val timestamp: Instant,
    @Json(name = "vehicle_vin") val vehicleVin: String,
    @Json(name = "indicators") val gauges: List<Gauge>
) {

    companion object {
        // Assumes an average driver covers 1000 miles every 30 days
        private val AVERAGE_DRIVER_MILES_PER_SECOND = 1000.0 / (ChronoUnit.DAYS.duration.seconds * 30.0)
    }

    val predictedCurrentMileage: Int
        get() {
            val startMileage = value
            // Whole seconds between the reading and now. This is negative if the timestamp lies
            // ahead of the clock.
            val secondsSinceTimestamp = (Instant.now().epochSecond - timestamp.epochSecond)
            val milesDrivenSinceTimestamp = (secondsSinceTimestamp * AVERAGE_DRIVER_MILES_PER_SECOND)
            // For example, a reading of 20000 taken 15 days ago covers 1,296,000 seconds, which
            // adds 500 miles and returns 20500.
            return (milesDrivenSinceTimestamp + startMileage).roundToInt()
        }

    enum class Source {
        @Json(name = "user_submitted")
        USER_SUBMITTED,

        @Json(name = "miles_since_mil")
        DISTANCE_WITH_MIL,

        @Json(name = "miles_since_cleared")
        DISTANCE_SINCE_CLEARED;
    }
}
