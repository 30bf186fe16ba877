/*
 * Turns OBD-II scan responses into PullEvent emissions results. The check-engine-light response
 * and the per-module trouble-code map each collapse into a single PASS, FAIL or UNAVAILABLE
 * result. The monitor status list is mapped item by item: each item gets its test kind from its
 * subtype and its outcome from its test result. The scan class calls the three public converters
 * in turn and joins their output into one list.
 */
package com.jalrirel.android.emissionsprecheck

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.models.EmissionsStatusResponseObject
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

/**
 * An unusable response gives UNAVAILABLE. In a valid response, any module reporting true makes the
 * outcome FAIL.
 */
fun ParsedResponse<Boolean>.toCelOnResult(): PullEvent.EmissionsResult {
    return when (this) {
        is ParsedResponse.UnusableResponse -> PullEvent.EmissionsResult(
            PullEvent.EmissionsResult.EmissionsTest.CEL_ON,
            PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE
        )

        is ParsedResponse.Valid -> {
            // none on an empty map returns true, so a Valid response with no modules counts as
            // PASS. Example: values [false, true] give allFalse false, so the outcome is FAIL.
            val allFalse = results
                .values
                .none { it }
            PullEvent.EmissionsResult(
                PullEvent.EmissionsResult.EmissionsTest.CEL_ON,
                if (allFalse) PullEvent.EmissionsResult.EmissionsOutcome.PASS else PullEvent.EmissionsResult.EmissionsOutcome.FAIL
            )
        }
    }
}

fun Map<Address, DtcResult>.toDtcCountResult(): PullEvent.EmissionsResult {
    // Unavailable only when every module's result is invalid (or there are none)
    if (isNotEmpty() && any { it.value !is DtcResult.Invalid }) {
        // Only Valid entries with at least one code cause FAIL, and Invalid entries are ignored at
        // this step. Example: {A: Valid with no codes, B: Invalid} gives PASS. Adding C: Valid
        // with one code gives FAIL.
        return PullEvent.EmissionsResult(
            PullEvent.EmissionsResult.EmissionsTest.DTC_COUNT,
            if (any { mapEntry ->
                    (mapEntry.value as? DtcResult.Valid)?.codes?.isNotEmpty() == true
                }) PullEvent.EmissionsResult.EmissionsOutcome.FAIL else PullEvent.EmissionsResult.EmissionsOutcome.PASS
        )
    } else {
        return PullEvent.EmissionsResult(
            PullEvent.EmissionsResult.EmissionsTest.DTC_COUNT,
            PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE
        )
    }
}


/**
 * The when has no else branch, so a new TestResult value needs its own branch here before the code
 * compiles.
 */
private fun EmissionsStatusResponseObject.toEmissionsOutcome(): PullEvent.EmissionsResult.EmissionsOutcome =
    when (result) {
        EmissionsStatusResponseObject.TestResult.COMPLETE -> PullEvent.EmissionsResult.EmissionsOutcome.PASS
        EmissionsStatusResponseObject.TestResult.INCOMPLETE -> PullEvent.EmissionsResult.EmissionsOutcome.FAIL
        EmissionsStatusResponseObject.TestResult.NOT_AVAILABLE -> PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE
    }

/**
 * Pairs the test kind taken from this item's subtype with the outcome taken from the same item's
 * test result.
 */
private fun EmissionsStatusResponseObject.toEmissionsResult() =
    PullEvent.EmissionsResult(
        test = toEmissionsTest(),
        outcome = toEmissionsOutcome()
    )

/**
 * Gives one result per item in the same order, and an empty list gives an empty list.
 */
fun List<EmissionsStatusResponseObject>.toEmissionsResults() = map { it.toEmissionsResult() }

/**
 * Branches are checked from top to bottom and the first match wins. If one subtype ever extends
 * another, the more specific one must come first.
 */
private fun EmissionsStatusResponseObject.toEmissionsTest() =
    when (this) {
        is EmissionsStatusResponseObject.Components -> PullEvent.EmissionsResult.EmissionsTest.COMPONENTS
        is EmissionsStatusResponseObject.FuelSystem -> PullEvent.EmissionsResult.EmissionsTest.FUEL_SYSTEM
        is EmissionsStatusResponseObject.Misfire -> PullEvent.EmissionsResult.EmissionsTest.MISFIRE
        is EmissionsStatusResponseObject.EGR -> PullEvent.EmissionsResult.EmissionsTest.EGR_SYSTEM
        is EmissionsStatusResponseObject.OxygenHeatSensor -> PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR_HEATER
        is EmissionsStatusResponseObject.OxygenSensor -> PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR
        is EmissionsStatusResponseObject.ACRefrigerant -> PullEvent.EmissionsResult.EmissionsTest.AC_REFRIGERANT
        is EmissionsStatusResponseObject.SecondaryAirSystem -> PullEvent.EmissionsResult.EmissionsTest.SECONDARY_AIR_SYSTEM
        is EmissionsStatusResponseObject.EvapSystem -> PullEvent.EmissionsResult.EmissionsTest.EVAP_SYSTEM
        is EmissionsStatusResponseObject.HeatedCatalyst -> PullEvent.EmissionsResult.EmissionsTest.HEATED_CATALYST
        is EmissionsStatusResponseObject.Catalyst -> PullEvent.EmissionsResult.EmissionsTest.CATALYST
        is EmissionsStatusResponseObject.EGRAndVTT -> PullEvent.EmissionsResult.EmissionsTest.EGR_AND_VTT
        is EmissionsStatusResponseObject.PmFilterMon -> PullEvent.EmissionsResult.EmissionsTest.PM_FILTER_MON
        is EmissionsStatusResponseObject.ExhaustGasSensor -> PullEvent.EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR
        is EmissionsStatusResponseObject.BoostPressure -> PullEvent.EmissionsResult.EmissionsTest.BOOST_PRESSURE
        is EmissionsStatusResponseObject.NoxMonitor -> PullEvent.EmissionsResult.EmissionsTest.NOX_SCR_MON
        is EmissionsStatusResponseObject.NMHCCatalyst -> PullEvent.EmissionsResult.EmissionsTest.NMHC_CATALYST
    }
