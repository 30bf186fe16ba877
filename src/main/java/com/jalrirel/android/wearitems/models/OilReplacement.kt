package com.jalrirel.android.wearitems.models

import com.jalrirel.android.wearitems.internal.models.WearItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Unlike BatteryReplacement, the JSON key vehicle_vin maps to the property vin here. id and both
 * mileage fields are Int miles, so JSON values outside Int range cannot be represented.
 */
@JsonClass(generateAdapter = true)
/**
 * Represents the health information of the oil in a vehicle, indicating its status and replacement timeline.
 *
 * Use this class to represent the health information of the oil in a vehicle, providing details about the oil's current state and when it's expected to be replaced.
 */
data class OilReplacement internal constructor(
    /** An identifier for this oil replacement. */
    @Json(name = "id")
    val id: Int,

    /** The vehicle identification number (VIN). */
    @Json(name = "vehicle_vin")
    val vin: String,

    /** Time when the original report was generated. */
    @Json(name = "reported_at")
    val reportedAt: Instant,

    /** Mileage interval of the oil in miles. */
    @Json(name = "mileage_interval")
    val mileageInterval: Int,

    /** HealthColor for the oil. */
    @Json(name = "health_color")
    val healthColor: HealthColor,

    /** Mileage when the oil is expected to be replaced. */
    @Json(name = "next_replacement_expected_miles")
    val nextReplacementExpectedMiles: Int,

) : WearItemModel
