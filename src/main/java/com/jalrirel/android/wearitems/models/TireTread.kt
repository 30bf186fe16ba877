/*
 * Holds one tire tread reading that Moshi decodes from JSON, tied to a vehicle VIN and a tire
 * slot. The raw tire_position integer is stored unchanged and is turned into a Position only when
 * position is read, so an out-of-range value fails at that read rather than while decoding.
 * healthColor uses the color sent in the nested health object when there is one, and otherwise
 * derives a color from its percent.
 */
package com.jalrirel.android.wearitems.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.wearitems.R
import com.jalrirel.android.wearitems.internal.models.WearItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class TireTread(
    @Json(name = "vehicle_vin")
    val vehicleVin: String,
    @Json(name = "value")
    val value: Float,
    @Json(name = "measured_at")
    val measuredAt: Instant,
    @Json(name = "tire_position")
    val tirePositionValue: Int,
    @Json(name = "health")
    val health: TireTreadHealth
): WearItemModel {
    /**
     * Slots map to 0–3 in both directions, so toTirePositionInt and fromPositionInt must stay
     * exact inverses.
     */
    enum class Position() {
        FRONT_DRIVER,
        FRONT_PASSENGER,
        REAR_DRIVER,
        REAR_PASSENGER;

        fun toTirePositionInt(): Int {
            return when (this) {
                FRONT_DRIVER -> 0
                FRONT_PASSENGER -> 1
                REAR_DRIVER -> 2
                REAR_PASSENGER -> 3
            }
        }

        /**
         * Must run inside composition because stringResource needs it; driver-side slots map to
         * the left-tire strings and passenger-side slots to the right.
         */
        @Composable
        fun toTireName(): String {
            return@toTireName when(this) {
                FRONT_DRIVER -> stringResource(R.string.tires_front_left_tire)
                FRONT_PASSENGER -> stringResource(R.string.tires_front_right_tire)
                REAR_DRIVER -> stringResource(R.string.tires_rear_left_tire)
                REAR_PASSENGER -> stringResource(R.string.tires_rear_right_tire)
            }
        }

        companion object {
            /**
             * Any integer outside 0..3 throws IllegalArgumentException.
             */
            fun fromPositionInt(positionInt: Int): Position {
                return when(positionInt) {
                    0 -> FRONT_DRIVER
                    1 -> FRONT_PASSENGER
                    2 -> REAR_DRIVER
                    3 -> REAR_PASSENGER
                    else -> throw IllegalArgumentException("Invalid tire position value!!")
                }
            }
        }
    }

    /**
     * Recomputed on every read, so an invalid tirePositionValue throws each time.
     */
    val position: Position
        get() = Position.fromPositionInt(tirePositionValue)

    val healthColor: HealthColor
        get() {
            return if (health.color == null) {
                // The thresholds are strict: 91 gives GREEN, 90 down to 51 give YELLOW, and 50 or
                // less gives RED.
                if (health.percent > 90) {
                    HealthColor.GREEN
                } else if (health.percent > 50) {
                    HealthColor.YELLOW
                } else HealthColor.RED
            } else {
                // A color from the payload always takes precedence over the percent thresholds.
                health.color
            }
        }

    companion object
}
