/*
 * Maps emissions outcomes and emissions test kinds from a pull event to what the results page
 * draws: a background color and an icon for each outcome, and a string resource title for each
 * test. Each mapping is a when expression with no else branch. Adding a constant to these types
 * therefore stops compilation until a branch is added here. EmissionsResultsPage calls all three
 * functions for every test row.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.jalrirel.android.R
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

/**
 * The page paints this color as a circle behind the outcome icon, which it tints white.
 */
fun PullEvent.EmissionsResult.EmissionsOutcome.toEmissionsResultColor(): Color =
    when (this) {
        PullEvent.EmissionsResult.EmissionsOutcome.PASS -> Color(0xFF25AE4E)
        PullEvent.EmissionsResult.EmissionsOutcome.FAIL -> Color(0xFFFF0033)
        PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE -> Color(0xFF3C444F)
    }

/**
 * FAIL and UNAVAILABLE both map to Cancel, so on the page those two outcomes differ only by the
 * color from toEmissionsResultColor.
 */
fun PullEvent.EmissionsResult.EmissionsOutcome.toEmissionsResultIcon(): ImageVector {
    return when (this) {
        PullEvent.EmissionsResult.EmissionsOutcome.PASS -> Icons.Default.CheckCircle
        PullEvent.EmissionsResult.EmissionsOutcome.FAIL ->
            Icons.Default.Cancel
        PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE ->
            Icons.Default.Cancel
    }
}

@StringRes
fun PullEvent.EmissionsResult.EmissionsTest.toEmissionsTestTitle(): Int =
    when (this) {
        PullEvent.EmissionsResult.EmissionsTest.AC_REFRIGERANT -> R.string.emissions_test_ac_refrigerant
        PullEvent.EmissionsResult.EmissionsTest.BOOST_PRESSURE -> R.string.emissions_test_boost_pressure
        PullEvent.EmissionsResult.EmissionsTest.CATALYST -> R.string.emissions_test_catalyst
        PullEvent.EmissionsResult.EmissionsTest.CEL_ON -> R.string.emissions_test_cel_on
        PullEvent.EmissionsResult.EmissionsTest.COMPONENTS -> R.string.emissions_test_components
        PullEvent.EmissionsResult.EmissionsTest.EGR_AND_VTT -> R.string.emissions_test_egr_and_vtt
        PullEvent.EmissionsResult.EmissionsTest.EGR_SYSTEM -> R.string.emissions_test_egr_system
        PullEvent.EmissionsResult.EmissionsTest.EVAP_SYSTEM -> R.string.emissions_test_evap_system
        PullEvent.EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR ->
            R.string.emissions_test_exhaust_gas_sensor
        PullEvent.EmissionsResult.EmissionsTest.FUEL_SYSTEM -> R.string.emissions_test_fuel_system
        PullEvent.EmissionsResult.EmissionsTest.HEATED_CATALYST ->
            R.string.emissions_test_heated_catalyst
        PullEvent.EmissionsResult.EmissionsTest.MISFIRE -> R.string.emissions_test_misfire
        PullEvent.EmissionsResult.EmissionsTest.NMHC_CATALYST -> R.string.emissions_test_nmhc_catalyst
        PullEvent.EmissionsResult.EmissionsTest.NOX_SCR_MON -> R.string.emissions_test_nox_scr_mon
        PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR ->
            R.string.emissions_test_oxygen_sensor
        PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR_HEATER ->
            R.string.emissions_test_oxygen_sensor_heater
        PullEvent.EmissionsResult.EmissionsTest.PM_FILTER_MON ->
            R.string.emissions_test_pm_filter_mon
        PullEvent.EmissionsResult.EmissionsTest.SECONDARY_AIR_SYSTEM ->
            R.string.emissions_test_secondary_air_system
        // These two entries get titles the same way as the other tests. The page shows only each
        // result's title and outcome, not a distance or a count.
        PullEvent.EmissionsResult.EmissionsTest.MILES_SINCE_CLEARED ->
            R.string.emissions_test_miles_since_cleared
        PullEvent.EmissionsResult.EmissionsTest.DTC_COUNT -> R.string.emissions_test_dtc_count
    }
