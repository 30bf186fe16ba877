package com.jalrirel.android.wearitems.models

import com.squareup.moshi.Json

/**
 * Represents the color indicated status of a vehicle.
 *
 * Each color corresponds to an integer value, where GREEN > YELLOW > RED.
 */
enum class HealthColor(val value: Int) {
    @Json(name = "green")
    GREEN(2),

    @Json(name = "yellow")
    YELLOW(1),

    @Json(name = "red")
    RED(0),
}
