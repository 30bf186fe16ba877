/*
 * Turns OBD-II readings into EmissionsResult values that pair a test with PASS, FAIL or
 * UNAVAILABLE. There are three inputs: a parsed Boolean response for CEL_ON, a map of DTC results
 * keyed by address, and a list of monitor status objects. For the status objects, two private
 * when-expressions pick the test from the subtype and the outcome from the result field.
 * toEmissionsResult then combines the two.
 */
package com.jalrirel.android.emissions

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.models.EmissionsStatusResponseObject
import com.jalrirel.android.pulleventapi.models.EmissionsResult

/**
 * A single true value among the valid results fails the test, so an empty results map passes. An
 * unusable response yields UNAVAILABLE rather than a pass.
 */
fun ParsedResponse<Boolean>.toCelOnResult(): EmissionsResult {
    return when (this) {
        is ParsedResponse.Valid -> {
            EmissionsResult(
                EmissionsResult.EmissionsTest.CEL_ON,
                if (results.containsValue(true)) EmissionsResult.EmissionsOutcome.FAIL else EmissionsResult.EmissionsOutcome.PASS
            )
        }
        is ParsedResponse.UnusableResponse -> {
            EmissionsResult(
                EmissionsResult.EmissionsTest.CEL_ON,
                EmissionsResult.EmissionsOutcome.UNAVAILABLE
            )
        }
    }
}

// Unavailable when no module gave a valid answer; fails when any valid answer reports codes.
fun Map<Address, DtcResult>.toDtcCountResult(): EmissionsResult {
    // all on an empty map is true, so a map with no modules at all is also UNAVAILABLE.
    return if (all { it.value is DtcResult.Invalid }) {
        EmissionsResult(
            EmissionsResult.EmissionsTest.DTC_COUNT,
            EmissionsResult.EmissionsOutcome.UNAVAILABLE
        )
    } else {
        EmissionsResult(
            EmissionsResult.EmissionsTest.DTC_COUNT,
            if (any { (it.value as? DtcResult.Valid)?.codes?.isNotEmpty() == true })
                EmissionsResult.EmissionsOutcome.FAIL
            else EmissionsResult.EmissionsOutcome.PASS
        )
    }
}

private fun EmissionsStatusResponseObject.toEmissionsOutcome(): EmissionsResult.EmissionsOutcome {
    // Used as an expression with no else branch, so every TestResult value must be mapped here for
    // the code to compile. INCOMPLETE counts as FAIL: an unfinished monitor fails the precheck.
    return when (result) {
        EmissionsStatusResponseObject.TestResult.COMPLETE -> {
            EmissionsResult.EmissionsOutcome.PASS
        }
        EmissionsStatusResponseObject.TestResult.INCOMPLETE -> {
            EmissionsResult.EmissionsOutcome.FAIL
        }
        EmissionsStatusResponseObject.TestResult.NOT_AVAILABLE -> {
            EmissionsResult.EmissionsOutcome.UNAVAILABLE
        }
    }
}

fun List<EmissionsStatusResponseObject>.toEmissionsResults(): List<EmissionsResult> {
    // Keeps count and order: one result per status object, in input order.
    return this.map { emissionStatus -> emissionStatus.toEmissionsResult() }
}

private fun EmissionsStatusResponseObject.toEmissionsTest(): EmissionsResult.EmissionsTest {
    // The is-branches have no else, so each subtype of the sealed type must map to exactly one
    // test.
    return when (this) {
        is EmissionsStatusResponseObject.Misfire -> EmissionsResult.EmissionsTest.MISFIRE
        is EmissionsStatusResponseObject.FuelSystem -> EmissionsResult.EmissionsTest.FUEL_SYSTEM
        is EmissionsStatusResponseObject.Components -> EmissionsResult.EmissionsTest.COMPONENTS
        is EmissionsStatusResponseObject.EGR -> EmissionsResult.EmissionsTest.EGR_SYSTEM
        is EmissionsStatusResponseObject.OxygenHeatSensor -> EmissionsResult.EmissionsTest.OXYGEN_SENSOR_HEATER
        is EmissionsStatusResponseObject.OxygenSensor -> EmissionsResult.EmissionsTest.OXYGEN_SENSOR
        is EmissionsStatusResponseObject.ACRefrigerant -> EmissionsResult.EmissionsTest.AC_REFRIGERANT
        is EmissionsStatusResponseObject.SecondaryAirSystem -> EmissionsResult.EmissionsTest.SECONDARY_AIR_SYSTEM
        is EmissionsStatusResponseObject.EvapSystem -> EmissionsResult.EmissionsTest.EVAP_SYSTEM
        is EmissionsStatusResponseObject.HeatedCatalyst -> EmissionsResult.EmissionsTest.HEATED_CATALYST
        is EmissionsStatusResponseObject.Catalyst -> EmissionsResult.EmissionsTest.CATALYST
        is EmissionsStatusResponseObject.EGRAndVTT -> EmissionsResult.EmissionsTest.EGR_AND_VTT
        is EmissionsStatusResponseObject.PmFilterMon -> EmissionsResult.EmissionsTest.PM_FILTER_MON
        is EmissionsStatusResponseObject.ExhaustGasSensor -> EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR
        is EmissionsStatusResponseObject.BoostPressure -> EmissionsResult.EmissionsTest.BOOST_PRESSURE
        is EmissionsStatusResponseObject.NoxMonitor -> EmissionsResult.EmissionsTest.NOX_SCR_MON
        is EmissionsStatusResponseObject.NMHCCatalyst -> EmissionsResult.EmissionsTest.NMHC_CATALYST
    }
}

private fun EmissionsStatusResponseObject.toEmissionsResult () : EmissionsResult {
    // The test comes from the subtype and the outcome from the result field, so the two are chosen
    // independently.
    return EmissionsResult(this.toEmissionsTest(), this.toEmissionsOutcome())
}
