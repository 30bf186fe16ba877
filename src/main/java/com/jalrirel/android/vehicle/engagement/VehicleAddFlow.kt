package com.jalrirel.android.vehicle.engagement

import java.util.Locale

enum class VehicleAddFlow {
    VEHICLE_SETUP,
    PULL,
    MENU,
    VIN_UNAVAILABLE,
    SELECT_VEHICLE_DIALOG,
    DEALER_DEEP_LINK,
    DEEP_LINK;

    /**
     * Lowercased independent of the device locale, e.g. DEALER_DEEP_LINK gives "dealer_deep_link".
     */
    val engagementName: String
        get() = name.toLowerCase(Locale.ROOT)
}
