/*
 * Describes one emissions readiness check, giving which test ran and whether it passed, failed or
 * was unavailable, mapped from the JSON keys "type" and "result".
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmissionsResult(

    @Json(name = "type")
    val test: EmissionsTest,

    @Json(name = "result")
    val outcome: EmissionsOutcome

) {
    enum class EmissionsTest {
        @Json(name = "dtc_count")
        DTC_COUNT,

        @Json(name = "miles_since_cleared")
        MILES_SINCE_CLEARED,

        @Json(name = "cel_on")
        CEL_ON,

        @Json(name = "components")
        COMPONENTS,

        @Json(name = "fuel_system")
        FUEL_SYSTEM,

        @Json(name = "misfire")
        MISFIRE,

        @Json(name = "egr_system")
        EGR_SYSTEM,

        @Json(name = "oxygen_sensor_heater")
        OXYGEN_SENSOR_HEATER,

        @Json(name = "oxygen_sensor")
        OXYGEN_SENSOR,

        @Json(name = "ac_refridgerant")
        AC_REFRIGERANT,

        @Json(name = "secondary_air_system")
        SECONDARY_AIR_SYSTEM,

        @Json(name = "evap_system")
        EVAP_SYSTEM,

        @Json(name = "heated_catalyst")
        HEATED_CATALYST,

        @Json(name = "catalyst")
        CATALYST,

        @Json(name = "egr_and_vvt")
        EGR_AND_VTT,

        @Json(name = "pm_filter_mon")
        PM_FILTER_MON,

        @Json(name = "exhaust_gas_sensor")
        EXHAUST_GAS_SENSOR,

        @Json(name = "boost_pressure")
        BOOST_PRESSURE,

        @Json(name = "nox_scr_mon")
        NOX_SCR_MON,

        @Json(name = "nmhc_catalyst")
        NMHC_CATALYST
    }

    enum class EmissionsOutcome {
        @Json(name = "unavailable")
        UNAVAILABLE,

        @Json(name = "pass")
        PASS,

        @Json(name = "fail")
        FAIL
    }
}
