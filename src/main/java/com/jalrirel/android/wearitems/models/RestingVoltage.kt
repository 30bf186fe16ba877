package com.jalrirel.android.wearitems.models

import com.jalrirel.android.wearitems.internal.models.WearItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The timestamp key here is measured_at, not reported_at. voltage is a Double, so an integer JSON
 * number such as 12 reads as 12.0.
 */
@JsonClass(generateAdapter = true)
/**
 * Represents the health information of a vehicle's resting voltage.
 */
data class RestingVoltage internal constructor(
    /** The vehicle identification number (VIN). */
    @Json(name = "vehicle_vin")
    val vehicleVin: String,

    /** Time when the voltage was measured. */
    @Json(name = "measured_at")
    val measuredAt: Instant,

    /** The measured resting voltage. */
    @Json(name = "voltage")
    val voltage: Double,

    /** Color indicator for resting voltage health. */
    @Json(name = "health_color")
    val healthColor: HealthColor,

) : WearItemModel
