/*
 * Models one emissions check as a pair of test kind and outcome, read and written as a JSON object
 * with "type" and "result" keys. Each enum constant is paired with its JSON string through
 * @JsonName, so wire strings and Kotlin names are kept apart.
 */
package com.jalrirel.android.emissions

import com.squareup.moshi.JsonClass
import jsonannotation.JsonName

/**
 * generateAdapter = true pairs this class with EmissionsResultJsonAdapter, which maps the two
 * properties to "type" and "result".
 */
@JsonClass(generateAdapter = true)
data class EmissionsResult(
    @JsonName(name = "type") val test: EmissionsTest,
    @JsonName(name = "result") val outcome: EmissionsOutcome
) {

    /**
     * Constant names and wire strings are written separately here, so renaming one leaves the
     * other unchanged.
     */
    enum class EmissionsTest {
        @JsonName(name = "dtc_count") DTC_COUNT,
        @JsonName(name = "miles_since_cleared") MILES_SINCE_CLEARED,
        @JsonName(name = "cel_on") CEL_ON,
        @JsonName(name = "components") COMPONENTS,
        @JsonName(name = "fuel_system") FUEL_SYSTEM,
        @JsonName(name = "misfire") MISFIRE,
        @JsonName(name = "egr_system") EGR_SYSTEM,
        @JsonName(name = "oxygen_sensor_heater") OXYGEN_SENSOR_HEATER,
        @JsonName(name = "oxygen_sensor") OXYGEN_SENSOR,
        @JsonName(name = "ac_refridgerant") AC_REFRIGERANT,
        @JsonName(name = "secondary_air_system") SECONDARY_AIR_SYSTEM,
        @JsonName(name = "evap_system") EVAP_SYSTEM,
        @JsonName(name = "heated_catalyst") HEATED_CATALYST,
        @JsonName(name = "catalyst") CATALYST,
        @JsonName(name = "egr_and_vvt") EGR_AND_VTT,
        @JsonName(name = "pm_filter_mon") PM_FILTER_MON,
        @JsonName(name = "exhaust_gas_sensor") EXHAUST_GAS_SENSOR,
        @JsonName(name = "boost_pressure") BOOST_PRESSURE,
        @JsonName(name = "nox_scr_mon") NOX_SCR_MON,
        @JsonName(name = "nmhc_catalyst") NMHC_CATALYST
    }

    /**
     * UNAVAILABLE sits beside PASS and FAIL, so a result can name a test that has no verdict.
     */
    enum class EmissionsOutcome {
        @JsonName(name = "unavailable") UNAVAILABLE,
        @JsonName(name = "pass") PASS,
        @JsonName(name = "fail") FAIL
    }
}
