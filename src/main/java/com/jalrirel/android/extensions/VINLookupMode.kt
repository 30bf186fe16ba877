/*
 * Defines three lookup modes, each mapped to its own tracking string.
 */
package com.jalrirel.android.extensions

enum class VINLookupMode {
    UNKNOWN_VEHICLE_DETECTED,
    VEHICLE_MENU_EDIT,
    VEHICLE_MENU_NEW;

    companion object {
        /**
         * Exhaustive when: any new constant must add a branch here.
         */
        fun VINLookupMode.trackingName() = when (this) {
            UNKNOWN_VEHICLE_DETECTED -> "unkVehicleDetected"
            VEHICLE_MENU_EDIT -> "vehicleMenuEdit"
            VEHICLE_MENU_NEW -> "vehicleMenuNew"
        }
    }
}
