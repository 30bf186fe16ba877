/*
 * Lists the ways a parts purchase can start, each with a JSON name used by Moshi and a separate
 * engagement name.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.Json

enum class PartsBuyingFlow {
    @Json(name = "direct") DIRECT,
    @Json(name = "maintenance") MAINTENANCE,
    @Json(name = "issue") ISSUE,
    @Json(name = "wear_item_wiper") WIPERS,
    @Json(name = "wear_item_tire") TIRES,
    @Json(name = "wear_item_battery") BATTERIES,
    @Json(name = "wear_item_oil") OIL;

    /**
     * The engagement name equals the JSON name only for the four wear-item values. DIRECT,
     * MAINTENANCE and ISSUE map to different strings.
     */
    val engagementName: String get() {
        return when (this) {
            DIRECT -> "condition"
            MAINTENANCE -> "timeline"
            ISSUE -> "dtc"
            WIPERS -> "wear_item_wiper"
            TIRES -> "wear_item_tire"
            BATTERIES -> "wear_item_battery"
            OIL -> "wear_item_oil"
        }
    }
}
