/*
 * Maps each vehicle history screen key to its route string.
 */
package com.jalrirel.android.renlanex

enum class RenlaNexRoute(val route: String) {
    VEHICLE_HISTORY_LANDING("vehicle-history-landing"),
    VEHICLE_HISTORY("vehicle-history"),
    ACCIDENT_HISTORY("accident-history"),
    SALVAGE_HISTORY("salvage-history"),
    THEFT_HISTORY("theft-history"),
    OWNER_HISTORY("owner-history"),
    TITLE_HISTORY("title-history"),
    JSI_HISTORY("jsi-history"),
    CHECK_HISTORY("check-history"),
    RATE_VEHICLE_HISTORY("rate-vehicle-history"),
    /**
     * This value is camelCase, unlike the hyphenated entries above.
     */
    VEHICLE_ID_NAV_ARGUMENT("vehicleIdNavArg"),
}
