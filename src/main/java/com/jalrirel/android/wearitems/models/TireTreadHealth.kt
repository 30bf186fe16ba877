/*
 * Tread health payload; when color is null, TireTread derives a color from percent.
 */
package com.jalrirel.android.wearitems.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TireTreadHealth(
    @Json(name = "color")
    val color: HealthColor?,
    @Json(name = "percent")
    val percent: Int
)
