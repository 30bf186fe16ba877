/*
 * Renders a card of extra scan details from one pull event: battery voltage, the two distance
 * fields kmSinceCleared and kmWithCelOn, and the engine loop and secondary air states.
 * EngineStatusCard reads the event's nullable fields once, then lays out title and value pairs
 * through EngineStatusData inside a GenericListCard wrapping a GenericCard. The voltage and
 * distance rows are skipped when their field is null, while the two status rows always appear and
 * fall back to a no-data string. Distances arrive in kilometres and are converted only for
 * display, with the chosen mileage unit driving both the number and its label.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.utils.MileageFormatter

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Maps each open-loop state to a display string; UNKNOWN_STATE uses the additional-info no-data
 * text, which is a different resource from the no_data string shown when the status is null.
 */
private fun OpenLoopParser.OpenLoopState.toStringRes() = when (this) {
    OpenLoopParser.OpenLoopState.OPEN_ENGINE_TEMP -> R.string.open_loop_open_engine_temp
    OpenLoopParser.OpenLoopState.CLOSED_OXY_SENSOR -> R.string.open_loop_closed_oxy_sensor
    OpenLoopParser.OpenLoopState.OPEN_LOOP_ENGINE_LOAD_OR_FUEL -> R.string.open_loop_open_loop_engine_load_or_fuel
    OpenLoopParser.OpenLoopState.OPEN_LOOP_SYS_FAIL -> R.string.open_loop_open_loop_sys_fault
    OpenLoopParser.OpenLoopState.CLOSED_WITH_FAULT -> R.string.open_loop_closed_with_fault
    OpenLoopParser.OpenLoopState.UNKNOWN_STATE -> R.string.additional_info_no_data
}

/**
 * Same mapping for secondary air states, again sending UNKNOWN_STATE to the additional-info
 * no-data text.
 */
private fun SecondaryAirParser.SecondaryAirState.toStringRes() = when (this) {
    SecondaryAirParser.SecondaryAirState.UPSTREAM -> R.string.secondary_air_upstream
    SecondaryAirParser.SecondaryAirState.DOWNSTREAM -> R.string.secondary_air_downstream
    SecondaryAirParser.SecondaryAirState.OUTSIDE_OR_OFF -> R.string.secondary_air_outside_or_off
    SecondaryAirParser.SecondaryAirState.PUMP_COMMAND_ON_FOR_DIAGNOSTICS ->
        R.string.secondary_air_pump_command_on_for_diagnostics
    SecondaryAirParser.SecondaryAirState.UNKNOWN_STATE -> R.string.additional_info_no_data
}

@Composable
fun EngineStatusCard(
    pullEvent: PullEventRepository.PullEvent,
    mileageUnit: MileageFormatter.Unit
) {
    // Fields are copied into locals so each null check below can smart-cast the value inside its
    // branch.
    val batteryVoltage = pullEvent.batteryVoltage
    val kmSinceCleared = pullEvent.kmSinceCleared
    val kmWithCelOn = pullEvent.kmWithCelOn
    val loopStatus = pullEvent.loopStatus
    val secondaryAirStatus = pullEvent.secondaryAirStatus

    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
    GenericListCard(
        title = stringResource(id = R.string.additional_scan_information),
        subtitle = stringResource(id = R.string.fixd_checks_additional_information_subtitle)
    ) {
        GenericCard {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING)) {
                // Each optional row renders only when its value exists and carries its own
                // trailing spacer, so a skipped row leaves no extra gap.
                if (batteryVoltage != null) {
                    val roundedVoltage = batteryVoltage.roundToNearestTenth()
                    var formattedVoltage = "$roundedVoltage V"

                    // The threshold is tested on the unrounded reading, so 12.76 V displays as
                    // 12.8 V yet still gets the below-normal note.
                    val isLowVoltage = batteryVoltage < 12.8
                    if (isLowVoltage) {
                        // If the voltage is below 12.8 V, append a lowVoltage message
                        val lowVoltage = stringResource(R.string.this_is_below_normal)
                        // The note is concatenated directly onto the value text, so any spacing
                        // before it has to come from the string resource itself.
                        formattedVoltage += lowVoltage
                    }
                    EngineStatusData(
                        stringResource(R.string.battery_voltage),
                        formattedVoltage
                    )

                    Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                }
                if (kmSinceCleared != null) {
                    EngineStatusData(
                        stringResource(
                            R.string.since_cleared,
                            mileageUnit.getUnitString()
                        ),
                        convertValue(kmSinceCleared, mileageUnit)
                    )
                    Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                }
                if (kmWithCelOn != null) {
                    EngineStatusData(
                        stringResource(
                            R.string.light_on,
                            mileageUnit.getUnitString()
                        ),
                        convertValue(kmWithCelOn, mileageUnit)
                    )
                    Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                }
                // The loop and secondary air rows are always shown; a null status displays the
                // no_data string.
                EngineStatusData(
                    stringResource(R.string.engine_loop_status),
                    loopStatus?.let { stringResource(it.toStringRes()) } ?: stringResource(R.string.no_data)
                )
                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                EngineStatusData(
                    stringResource(R.string.secondary_air_status),
                    secondaryAirStatus?.let { stringResource(it.toStringRes()) }
                        ?: stringResource(R.string.no_data)
                )
            }
        }
    }
}

@Composable
private fun EngineStatusData(title: String, value: String?) {
    Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    Text(text = value ?: stringResource(R.string.no_data), fontSize = 18.sp, fontWeight = FontWeight.Normal)
}

@Composable
private fun convertValue(value: Int, mileageUnit: MileageFormatter.Unit): String =
    when (mileageUnit) {
        MileageFormatter.Unit.MILES ->
            stringResource(R.string.mileage_short_format_imperial, value.toMiles())
        MileageFormatter.Unit.KILOMETERS ->
            stringResource(R.string.mileage_short_format_metric, value)
    }

/**
 * Uppercases only the first character using the default locale, so "abc" becomes "Abc"; strings
 * that are empty or already start with a non-lowercase character come back as they were.
 */
private fun String.customCapitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}

@Composable
fun MileageFormatter.Unit.getUnitString(): String =
    when (this) {
        MileageFormatter.Unit.MILES ->
            stringResource(R.string.mileage_unit_imperial).customCapitalize()
        MileageFormatter.Unit.KILOMETERS ->
            stringResource(R.string.mileage_unit_metric).customCapitalize()
    }
/**
 * Converts kilometres to whole miles, rounding to the nearest integer: 100 gives 62.1371, which
 * becomes 62.
 */
private fun Int.toMiles(): Int = (this * .621371).roundToInt()

/**
 * Scales by ten, rounds to an integer and scales back: 12.46 gives 124.6, then 125, then 12.5.
 */
private fun Float.roundToNearestTenth(): Float {
    return (this * 10).roundToInt() / 10.0f
}
