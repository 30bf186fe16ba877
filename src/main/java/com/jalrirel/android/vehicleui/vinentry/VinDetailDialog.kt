/*
 * Distinct dialog kinds: five vehicle detail fields plus one validation case.
 */
package com.jalrirel.android.vehicleui.vinentry

enum class VinDetailDialog {
    YEAR,
    MAKE,
    MODEL,
    SUBMODEL,
    ENGINE,
    /**
     * Names a condition, not a vehicle field.
     */
    REQUIRED_FIELD_EMPTY,
}
