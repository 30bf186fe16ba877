/*
 * Renders a centered status card that describes the current precheck state, and emits nothing
 * while the screen is awaiting user action. The toStatusRes extension picks the string resource:
 * Complete maps through its readiness state and the user's region, ScanFailed maps through its
 * failure reason, Scanning gets a fixed message, and any other state gets the tap-to-scan prompt.
 * The region comes from CountryStore through Kodein DI, except in inspection mode.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.AwaitingUserAction
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.Complete
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.Complete.ReadinessState.*
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.ScanFailed
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.*
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel.State.Scanning
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isNorthAmerica
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun EmissionsPrecheckStatus(
    state: EmissionsPrecheckViewModel.State,
) {
    // The early return for AwaitingUserAction means neither the spacer nor the card takes up space
    // in that state.
    when (state) {
        is AwaitingUserAction -> return
        else -> {
            Column {
                // This spacer is part of the Column, so the gap above the card only appears when
                // the card itself is shown.
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                GenericCard {
                    Text(
                        text = stringResource(id = state.toStatusRes()),
                        modifier = Modifier
                            .padding(Dimensions.LARGE_PADDING)
                            .fillMaxWidth(),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so it must cover every ScanFailedReason value; adding a new reason
 * will not compile until it is given a message here.
 */
private fun ScanFailedReason.stopSpinningMessage(): Int {
    return when (this) {
        SENSOR_NOT_FOUND -> R.string.condition_sensor_not_found
        NO_PERMISSION -> R.string.no_permission
        BLUETOOTH_TURNED_OFF -> R.string.condition_bluetooth_disabled
        BLUETOOTH_NOT_SUPPORTED -> R.string.condition_bluetooth_not_supported
        BLUETOOTH_OTHER -> R.string.bluetooth_connection_issue
        // A failure during the vehicle scan has no specific message and falls back to the generic
        // unknown-error text.
        ERROR_WHILE_SCANNING_VEHICLE -> R.string.unknown_error
    }
}

/**
 * This has to be composable because it reads LocalInspectionMode and localDI, so it can only be
 * called during composition.
 */
@Composable
private fun EmissionsPrecheckViewModel.State.toStatusRes(): Int {
    // Inspection mode skips the DI lookup
    val isNorthAmerica = if (LocalInspectionMode.current) {
        // As a result, previews always show the North American wording for an all-ready result.
        true
    } else {
        // The store is resolved through the `by` delegate from the DI container that the
        // composition provides.
        val countryStore: CountryStore by localDI().instance()
        countryStore.isNorthAmerica()
    }

    // The else branch also covers AwaitingUserAction, although EmissionsPrecheckStatus returns
    // before it would call this for that state.
    return when (this) {
        is Complete -> readinessState.toStatusTextRes(isNorthAmerica)
        is ScanFailed -> this.reason.stopSpinningMessage()
        Scanning -> R.string.emissions_precheck_communicating
        else -> R.string.emissions_precheck_tap_to_scan
    }
}

/**
 * Region only matters for ALL_SYSTEMS_READY; for example, ALL_SYSTEMS_READY with isNorthAmerica
 * false yields vehicle_ready_for_emissions_test. The other two readiness states map to the same
 * text in every region.
 */
@StringRes
private fun Complete.ReadinessState.toStatusTextRes(isNorthAmerica: Boolean) = when (this) {
    ALL_SYSTEMS_READY -> when {
        isNorthAmerica -> R.string.result_all_tests_ready
        else -> R.string.vehicle_ready_for_emissions_test
    }
    SOME_SYSTEMS_NOT_READY -> R.string.result_not_all_systems_ready
    TEST_UNAVAILABLE -> R.string.result_emissions_unavailable
}
