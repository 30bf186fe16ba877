/*
 * Renders the scan page's status card by switching its content on the current PullState: nothing
 * while awaiting a scan, status text while pulling, an error row that may open a dialog, or one of
 * three completion rows. ScanStatusCard builds two navigation callbacks and hands them to the
 * completion rows, which call them on tap. Each callback starts another activity through
 * MainActivity, waits for its result, and then either scrolls the main pager or clears codes. The
 * PullError extensions at the end map each error reason to an icon, a tint, and whether it has a
 * dialog, and PullErrorContent reads them to decide what the row shows and whether it can be
 * tapped.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.diagnosticreport.DiagnosticReportActivity
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.mainpull.PullErrorReason
import com.jalrirel.android.mainactivity.mainpull.PullErrorReason.OmniError
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.mainpull.omniReason
import com.jalrirel.android.mainactivity.offlinescan.OfflineScansDialog
import com.jalrirel.android.mainactivity.postscan.nodtchub.NoDtcHubActivity
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Generation
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.CarRepair
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.BatteryAlert

/**
 * Entry point of the card. userId is only forwarded, to the error dialogs and to the code clearing
 * that can follow a diagnostic report, and goToAppSupport is only passed on to the error dialogs.
 */
@Composable
fun ScanStatusCard(
    state: PullState,
    goToAppSupport: () -> Unit,
    userId: Int
) {
    val context = LocalContext.current
    // The scope is bound to this composable, so coroutines launched by the callbacks are cancelled
    // once the card leaves composition, and any step they have not reached yet is skipped.
    val scope = rememberCoroutineScope()

    // These are declared without initializers, so Kotlin requires both branches below to assign
    // each one exactly once.
    val goToNoDtcHub: (PullEvent, Vehicle) -> Unit
    val goToScanReport: (PullEvent, Vehicle, LocalSensor, Generation) -> Unit
    // In preview the callbacks do nothing, and no DI lookup happens, so the card can render
    // without an activity or container.
    if (PreviewMode.current) {
        goToNoDtcHub = { _, _ -> }
        goToScanReport = { _, _, _, _ -> }
    } else {
        // Moshi is resolved from the Kodein container in the composition and is used only when
        // building the no-DTC hub intent.
        val moshi: Moshi by localDI().instance()
        goToNoDtcHub = { pullEvent, vehicle ->
            scope.launch {
                // If the hosting context is not a MainActivity, the tap does nothing.
                val mainActivity = context as? MainActivity ?: return@launch

                // The whole PullEvent is handed over together with moshi, while the scan report
                // path below passes only the event id.
                val intent = NoDtcHubActivity.getLaunchIntent(
                    mainActivity,
                    vehicle.vehicleId,
                    pullEvent,
                    moshi
                )

                // Runs inside the coroutine and returns the launched activity's result, so the
                // handling after it happens only once that activity finishes.
                val intentResult = mainActivity.activityLauncher.launch(intent)
                val result = NoDtcHubActivity.parseResultData(intentResult)

                // A null parsed result ends the coroutine, and only GO_TO_MAINTENANCE leads to an
                // action, which switches the main pager to the maintenance page.
                when (result ?: return@launch) {
                    NoDtcHubActivity.NoDtcHubResult.GO_TO_MAINTENANCE -> {
                        // Click Go To Maintenance
                        mainActivity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
                    }
                }
            }
        }
        // Receives the sensor and generation from the Complete state, so codes are cleared on the
        // same sensor that produced the scan.
        goToScanReport = { pullEvent, vehicle, sensor, generation ->
            scope.launch {
                // Same guard as in goToNoDtcHub: outside MainActivity, nothing is launched.
                val mainActivity = context as? MainActivity ?: return@launch

                val intent = DiagnosticReportActivity.getLaunchIntentWithClearCodes(
                    mainActivity,
                    vehicle.vehicleId,
                    pullEvent.id,
                    generation
                )

                val result = mainActivity.activityLauncher.launch(intent)
                // Codes are cleared only when the report's result asks for it, and always in BASIC
                // mode with the scanned vehicle and event.
                if (DiagnosticReportActivity.shouldClearCodesAfterDiagnosticReport(result)) {
                    mainActivity.clearCodes(
                        sensor,
                        userId,
                        CodesClearMode.BASIC,
                        vehicle,
                        pullEvent
                    )
                }
            }
        }
    }

    GenericCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // AnimatedContent compares each new state with the previous one, and every change starts a
        // content transition. The lambda renders from newState rather than state, so outgoing
        // content keeps showing its own state while it animates out.
        AnimatedContent(
            targetState = state,
            label = "",
        ) { newState ->
            when (newState) {
                // While awaiting a scan, the card is still laid out but has no content.
                PullState.AwaitingScan -> { /* Do Nothing */
                }

                is PullState.Pulling -> {
                    PullingContent(
                        newState
                    )
                }

                is PullState.PullError -> {
                    PullErrorContent(
                        newState,
                        goToAppSupport,
                        userId
                    )
                }

                is PullState.Complete -> {
                    // celButNoCodes is checked first, so a Complete with both celButNoCodes and
                    // hasIssues true shows the CEL row and never the issues row. Only when both
                    // flags are false does the no-issues row appear.
                    if (newState.celButNoCodes) {
                        PullCompleteNoIssuesCelOn()
                    } else if (newState.hasIssues) {
                        PullCompleteWithIssuesContent(
                            newState,
                            goToScanReport
                        )
                    } else {
                        PullCompleteWithNoIssuesContent(
                            goToNoDtcHub,
                            newState
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shown when the scan finished with the check-engine flag set but no codes, and it carries its own
 * dialog state.
 */
@Composable
private fun PullCompleteNoIssuesCelOn() {
    // The flag starts true, so the dialog opens as soon as this row first appears.
    // rememberSaveable keeps a dismissal across activity recreation, and tapping the row opens the
    // dialog again.
    var showCelDialog by rememberSaveable { mutableStateOf(true) }

    GenericListItem(
        GenericListCardTileInfo(
            title = stringResource(R.string.scan_status_cel_on),
            leading = {
                Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            },
            trailing = { TrailingChevron() },
            onClick = { showCelDialog = true }
        )
    )

    if (showCelDialog) {
        CelButNoCodesDialog(
            onDismiss = { showCelDialog = false }
        )
    }
}

/**
 * The row's tap forwards the state's event, vehicle and sensor, plus the event's own generation,
 * to goToScanReport.
 */
@Composable
private fun PullCompleteWithIssuesContent(
    complete: PullState.Complete,
    goToScanReport: (PullEvent, Vehicle, LocalSensor, Generation) -> Unit
) {
    // The issue count is used both to pick the plural form and as the formatted argument. For
    // example, 3 issues select the form for 3 with "3" inserted.
    GenericListItem(
        GenericListCardTileInfo(
            title = pluralStringResource(
                R.plurals.scan_status_found_issues_resolved, complete.pullEvent.issues.size,
                complete.pullEvent.issues.size.toString()
            ),
            leading = {
                Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            },
            trailing = { TrailingChevron() },
            onClick = {
                goToScanReport(
                    complete.pullEvent,
                    complete.vehicle,
                    complete.sensor,
                    complete.pullEvent.generation
                )
            }
        )
    )
}

/**
 * Row for a clean scan. A tap opens the no-DTC hub with the completed event and vehicle.
 */
@Composable
private fun PullCompleteWithNoIssuesContent(
    goToNoDtcHub: (PullEvent, Vehicle) -> Unit,
    complete: PullState.Complete
) {
    GenericListItem(
        GenericListCardTileInfo(
            title = stringResource(R.string.scan_status_no_issues_clear_check),
            leading = {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            },
            trailing = { TrailingChevron() },
            onClick = {
                goToNoDtcHub(complete.pullEvent, complete.vehicle)
            }
        )
    )
}

@Composable
private fun PullErrorContent(
    state: PullState.PullError,
    goToAppSupport: () -> Unit,
    userId: Int
) {
    // The initial visibility comes from autoShowErrorDialog and is computed only when no saved
    // value exists. After that, dismissal or reopening survives recreation.
    var showErrorDialog by rememberSaveable { mutableStateOf(state.autoShowErrorDialog()) }
    GenericListItem(
        GenericListCardTileInfo(
            title = stringResource(state.toPullStatusRes()),
            leading = {
                Icon(
                    imageVector = state.icon(),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = state.iconColor()
                )
            },
            trailing = {
                if (state.isErrorWithDialog()) {
                    TrailingChevron()
                }
            },
            onClick = if (!state.isErrorWithDialog()) null
            else {
                {
                    showErrorDialog = true
                }
            }
        )
    )

    if (showErrorDialog) {
        // The dismiss lambda is the trailing argument, and it is the only path that hides the
        // dialog again.
        PullErrorDialog(
            state.reason,
            state.sensorUsed,
            goToAppSupport,
            userId
        ) { showErrorDialog = false }
    }
}

/**
 * Chooses the dialog for a reason. Branches left empty draw nothing even if the flag is set, which
 * matches the reasons for which isErrorWithDialog and autoShowErrorDialog are both false.
 */
@Composable
private fun PullErrorDialog(
    reason: PullErrorReason,
    sensor: LocalSensor,
    goToAppSupport: () -> Unit,
    userId: Int,
    dismiss: () -> Unit
) {
    when (reason) {
        is PullErrorReason.BluetoothLayerError -> {
            // Connection failures offer a retry or app support, using the sensor from the failed
            // pull.
            RetryScanOrAppSupportDialog(
                title = stringResource(R.string.error_connectingTitle),
                text = stringResource(R.string.error_connectingDock),
                onDismiss = dismiss,
                sensor = sensor,
                goToAppSupport = goToAppSupport,
                userId = userId
            )
        }

        // BluetoothDisabled and NoBluetoothPermissions have no dialog here. Both are also false in
        // isErrorWithDialog, so the row never requests one for them.
        PullErrorReason.BluetoothDisabled -> {}
        PullErrorReason.BluetoothUnsupported -> {
            BluetoothUnavailableDialog(
                onDismiss = dismiss
            )
        }

        PullErrorReason.NoBluetoothPermissions -> {}
        is PullErrorReason.UserCancelled -> {}
        is PullErrorReason.ApiIssue -> {
            // API failures get a dialog that only needs dismissing, with no retry or support
            // action.
            ApiIssueDialog(
                onDismiss = dismiss
            )
        }

        is PullErrorReason.LowVoltage -> {
            RetryScanOrAppSupportDialog(
                title = stringResource(R.string.error_low_voltage_title),
                text = stringResource(R.string.error_low_voltage_message),
                onDismiss = dismiss,
                sensor = sensor,
                goToAppSupport = goToAppSupport,
                userId = userId
            )
        }

        is PullErrorReason.NetworkIssue -> {
            // Copying the properties into locals lets the null check smart-cast them to non-null
            // for the call below.
            val retry = reason.retry
            val createPullRequest = reason.createPullRequest
            // The save-specific dialog appears only when both a retry action and the pending
            // request are present. If either is missing, the generic create-pull retry dialog is
            // shown instead.
            if (retry != null && createPullRequest != null) {
                PullSaveNetworkErrorDialog(
                    request = createPullRequest,
                    onDismiss = dismiss,
                    retry = retry,
                    goToAppSupport = goToAppSupport
                )
            } else {
                // The arguments after text are passed by position, in the order onDismiss, sensor,
                // goToAppSupport, userId.
                RetryScanOrAppSupportDialog(
                    title = stringResource(R.string.error_createPull),
                    text = stringResource(R.string.error_createPull_message),
                    dismiss,
                    sensor,
                    goToAppSupport,
                    userId
                )
            }
        }

        PullErrorReason.VehicleCommunicationError -> {
            RetryScanOrAppSupportDialog(
                title = stringResource(R.string.error_ecuTitle),
                text = stringResource(R.string.error_ecuMessage),
                dismiss,
                sensor,
                goToAppSupport,
                userId
            )
        }

        is PullErrorReason.Other -> {}
        is PullErrorReason.OmniError -> {
            // Omni reasons mostly reuse the same dialogs as the matching top-level reasons. The
            // exception is NetworkError, which opens the offline scans dialog instead of a retry
            // dialog.
            when (reason.omniReason) {

                OmniError.Reason.BluetoothLayerError -> {
                    RetryScanOrAppSupportDialog(
                        title = stringResource(R.string.error_connectingTitle),
                        text = stringResource(R.string.error_connectingDock),
                        onDismiss = dismiss,
                        sensor = sensor,
                        goToAppSupport = goToAppSupport,
                        userId = userId
                    )
                }

                OmniError.Reason.BluetoothDisabled -> {
                }

                OmniError.Reason.BluetoothUnsupported -> {
                    BluetoothUnavailableDialog(
                        onDismiss = dismiss
                    )
                }

                OmniError.Reason.NoBluetoothPermissions -> {
                }

                OmniError.Reason.UserCancelled -> {}

                is OmniError.Reason.LowVoltage -> {
                    RetryScanOrAppSupportDialog(
                        title = stringResource(R.string.error_low_voltage_title),
                        text = stringResource(R.string.error_low_voltage_message),
                        onDismiss = dismiss,
                        sensor = sensor,
                        goToAppSupport = goToAppSupport,
                        userId = userId
                    )
                }

                is OmniError.Reason.NetworkError -> {
                    // This is the only dialog shown without isErrorWithDialog being true. It opens
                    // automatically through autoShowErrorDialog, but once dismissed the row has no
                    // tap handler to bring it back.
                    OfflineScansDialog(onDismiss = dismiss)
                }

                OmniError.Reason.VehicleCommunicationError -> {
                    RetryScanOrAppSupportDialog(
                        title = stringResource(R.string.error_ecuTitle),
                        text = stringResource(R.string.error_ecuMessage),
                        dismiss,
                        sensor,
                        goToAppSupport,
                        userId
                    )
                }
            }
        }
    }
}

/**
 * True for every reason with a dialog, plus an Omni NetworkError. For example, an ApiIssue is true
 * through the first check, an Omni NetworkError through the second, and a plain BluetoothDisabled
 * is false.
 */
fun PullState.PullError.autoShowErrorDialog(): Boolean {
    return isErrorWithDialog() || (reason as? PullErrorReason.OmniError)?.omniReason is OmniError.Reason.NetworkError
}

@Composable
private fun PullingContent(pulling: PullState.Pulling) {
    // The text resource comes from the Pulling state itself via toPullStatusRes.
    Text(
        text = stringResource(pulling.toPullStatusRes()),
        modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * The local extension on PullErrorReason has the same name as the outer function. Because reason
 * is a PullErrorReason, reason.icon() below resolves to the local one.
 */
fun PullState.PullError.icon(): ImageVector {
    fun PullErrorReason.icon(): ImageVector {
        // This when is used as a value over sealed types with no else branch, so any new reason
        // fails to compile until it is given an icon here.
        return when (this) {
            // All Bluetooth-related reasons share one icon, and the Omni branch repeats the same
            // grouping.
            PullErrorReason.BluetoothDisabled,
            PullErrorReason.BluetoothUnsupported,
            PullErrorReason.NoBluetoothPermissions,
            is PullErrorReason.BluetoothLayerError -> {
                Icons.Filled.Bluetooth
            }

            is PullErrorReason.ApiIssue -> Icons.Filled.Error
            // ApiIssue and NetworkIssue share the Error icon, as does the Omni NetworkError.
            PullErrorReason.VehicleCommunicationError -> Icons.Filled.CarRepair
            is PullErrorReason.Other -> Icons.Filled.Close
            is PullErrorReason.UserCancelled -> Icons.Filled.Cancel
            is PullErrorReason.LowVoltage -> Icons.Filled.BatteryAlert
            is PullErrorReason.NetworkIssue -> Icons.Filled.Error

            is PullErrorReason.OmniError -> when (this.omniReason) {
                OmniError.Reason.BluetoothDisabled,
                OmniError.Reason.BluetoothLayerError,
                OmniError.Reason.BluetoothUnsupported,
                OmniError.Reason.NoBluetoothPermissions -> Icons.Filled.Bluetooth

                is OmniError.Reason.LowVoltage -> Icons.Filled.BatteryAlert
                OmniError.Reason.UserCancelled -> Icons.Filled.Cancel
                OmniError.Reason.VehicleCommunicationError -> Icons.Filled.CarRepair
                is OmniError.Reason.NetworkError -> Icons.Filled.Error
            }
        }
    }
    return reason.icon()
}

/**
 * Uses the same local-extension pattern as icon(). LowVoltage, whether plain or wrapped in
 * OmniError, gets the second color, and every other reason gets the first.
 */
fun PullState.PullError.iconColor(): Color {
    fun PullErrorReason.iconColor(): Color {
        // The outer when lists each top-level reason, but the Omni branch uses else, so a new Omni
        // reason gets the first color without a compile error.
        return when (this) {
            is PullErrorReason.ApiIssue,
            is PullErrorReason.BluetoothLayerError,
            PullErrorReason.BluetoothUnsupported,
            is PullErrorReason.NetworkIssue,
            PullErrorReason.NoBluetoothPermissions,
            is PullErrorReason.Other,
            is PullErrorReason.UserCancelled,
            PullErrorReason.VehicleCommunicationError,
            PullErrorReason.BluetoothDisabled -> {
                Color(0xFFFF0033)
            }

            is PullErrorReason.LowVoltage -> Color(0xFFFFCC00)
            is PullErrorReason.OmniError ->
                when (this.omniReason) {
                    is OmniError.Reason.LowVoltage -> Color(0xFFFFCC00)
                    else -> Color(0xFFFF0033)
                }
        }
    }
    return reason.iconColor()
}

/**
 * Decides both whether the row can be tapped and, through autoShowErrorDialog, whether the dialog
 * opens on its own. It must agree with PullErrorDialog: a true here for a reason whose dialog
 * branch is empty would give a tappable row that opens nothing.
 */
fun PullState.PullError.isErrorWithDialog(): Boolean {
    fun PullErrorReason.isErrorWithDialog(): Boolean {
        // Neither level of this when has an else, so a new reason or Omni reason must be
        // classified here before it compiles.
        return when (this) {
            is PullErrorReason.ApiIssue,
            is PullErrorReason.BluetoothLayerError,
            PullErrorReason.BluetoothUnsupported,
            is PullErrorReason.LowVoltage,
            is PullErrorReason.NetworkIssue,
            PullErrorReason.VehicleCommunicationError -> true

            is PullErrorReason.OmniError -> when (this.omniReason) {
                OmniError.Reason.BluetoothLayerError,
                OmniError.Reason.BluetoothUnsupported,
                OmniError.Reason.VehicleCommunicationError,
                is OmniError.Reason.LowVoltage -> true

                // Omni NetworkError is false here even though PullErrorDialog has a dialog for it,
                // so it is reachable only through the automatic first display.
                OmniError.Reason.BluetoothDisabled,
                is OmniError.Reason.NetworkError,
                OmniError.Reason.NoBluetoothPermissions,
                OmniError.Reason.UserCancelled -> false
            }

            is PullErrorReason.UserCancelled,
            PullErrorReason.BluetoothDisabled,
            PullErrorReason.NoBluetoothPermissions,
            is PullErrorReason.Other -> false
        }
    }
    return reason.isErrorWithDialog()
}
