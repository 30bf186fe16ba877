package com.jalrirel.android.wearitems.models

import com.jalrirel.android.wearitems.internal.models.WearItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.LocalDate

@JsonClass(generateAdapter = true)
/**
 * Represents the health information of a vehicle battery.
 *
 * Use this class to convey battery status details such as replacement timing and expected health outcomes.
 */
data class BatteryReplacement internal constructor(

    /** The vehicle identification number (VIN). */
    @Json(name = "vehicle_vin")
    val vehicleVin: String,

    /** Time when the original report was generated. */
    @Json(name = "reported_at")
    val reportedAt: Instant,

    /** Date the battery was last replaced. */
    @Json(name = "replaced_at")
    val replacedAt: LocalDate,

    /** Color indicated status for battery health. */
    @Json(name = "health_color")
    val healthColor: HealthColor,

    /** Date the battery is next expected to be replaced. */
    @Json(name = "next_replacement_expected_at")
    val nextReplacementExpectedAt: LocalDate,

) : WearItemModel
