/*
 * Shows one dialog for each step of a nearby-sensor search and hands the chosen LocalSensor back
 * to the caller. A view model supplies the search state and events, while Android lifecycle events
 * start and reset the search. Callbacks built here either request scan permissions or Bluetooth
 * enabling and then retry, or launch the vehicle scan client to register a sensor. In preview mode
 * nothing is injected, every callback does nothing, and the dialog shown follows
 * initialSearchState alone. Leaving the dialog by selection or cancel always resets the view model
 * through internalOnDismiss before onDismiss runs.
 */
package com.jalrirel.android.scanprep.internal.dialogs

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.requestBluetoothEnable
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.internal.ResolveSensorDialogViewModel
import com.jalrirel.android.scanprep.internal.ResolveSensorDialogViewModel.SensorSearchState
import com.jalrirel.android.scanprep.internal.pages.SignalStrengthBars
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Neutral cancel button; every state dialog below passes it internalOnDismiss, so cancelling
 * resets the view model like any other exit.
 */
@Composable
private fun DialogCancelButton(
    onClick: () -> Unit
) = DialogButton(
    text = stringResource(R.string.cancel),
    onClick = onClick,
    style = ButtonStyle.Neutral
)
/**
 * Both launchers are nullable. When one is null, the actions that need it quietly do nothing or
 * fall through to their failure path. userId is only forwarded to the scan client when registering
 * a new sensor.
 */
@Composable
fun SensorScanDialog(
    onDismiss: () -> Unit,
    onSensorSelected: (localSensor: LocalSensor) -> Unit,
    activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>?,
    permissionLauncher: LaunchesActivityResultContracts<List<String>, Boolean>?,
    showPermissionsPage: () -> Unit,
    initialSearchState: SensorSearchState = SensorSearchState.Searching,
    userId: Int
) {
    val scope = rememberCoroutineScope()

    // These vals are declared without values so that each branch of the preview check assigns all
    // of them exactly once; Kotlin's definite-assignment check requires this before they are used
    // below.
    val onRetry: () -> Unit
    val onScanPermissions: () -> Unit
    val onBluetoothPermission: () -> Unit
    val switchBluetooth: (switchToUseClassic: Boolean) -> Unit
    val internalOnDismiss: () -> Unit
    val registerNewSensor: () -> Unit
    val state: SensorSearchState

    //feed lambdas directly from viewmodel instances if not in preview mode
    if (PreviewMode.current) {
        onRetry = {}
        onScanPermissions = {}
        onBluetoothPermission = {}
        switchBluetooth = { _ -> }
        internalOnDismiss = {}
        registerNewSensor = {}
        state = initialSearchState
    } else {
        //injected objects
        val di = localDI()
        val context = LocalContext.current
        // Resolved from the DI container held in the composition, so the host must provide these
        // bindings, or this branch fails outside preview.
        val viewModel: ResolveSensorDialogViewModel by di.instance()
        val mixpanel: Mixpanel by di.instance()
        val scanClient: VehicleScanClient by di.instance()

        // Changes as the host lifecycle moves, and it keys the lifecycle LaunchedEffect further
        // down.
        val lifecycleEvent = rememberLifecycleEvent()

        // initialSearchState is shown until the LiveData emits its first value.
        state = viewModel.sensorsInRangeStateLD.observeAsState(initialSearchState).value

        // One-shot events travel separately from state, so a selection can end the dialog without
        // a new state being emitted.
        val event by viewModel.eventLD.observeAsState()

        // The same call the ON_RESUME handler makes, so a retry restarts the full search.
        onRetry = viewModel::resolveSensor

        onScanPermissions = {
            scope.launch {
                try {
                    // A null launcher makes the safe call yield null, and == true turns that into
                    // false, so a missing launcher leads to the permissions page rather than a
                    // crash.
                    val didGrantAllPermissions = permissionLauncher?.requestScanPermissions(mixpanel) == true
                    if (didGrantAllPermissions) {
                        onRetry()
                    } else {
                        showPermissionsPage()
                    }
                } catch (e: SecurityException) {
                    showPermissionsPage()
                }
            }
        }

        onBluetoothPermission = {
            scope.launch {
                // If the launcher is null or the user declines, nothing happens and the
                // Bluetooth-disabled dialog stays up.
                val enabled = activityLauncher?.requestBluetoothEnable() == true
                if (enabled) {
                    onRetry()
                }
            }
        }

        switchBluetooth = viewModel::switchToBluetoothClassic

        // The view model is reset and its event cleared before the caller is told, so a stale
        // OneOwnedInRange event cannot select a sensor again when the dialog is reopened.
        internalOnDismiss = {
            // resets the state held by the view model before dismissing
            viewModel.onUIDismissed()
            viewModel.clearEvent()
            onDismiss()
        }

        registerNewSensor = {
            scope.launch {
                // With no activity launcher the scan client cannot be started, so the button does
                // nothing.
                activityLauncher?.run {
                    val result = scanClient.resolveSensorInRange(
                        context,
                        this,
                        ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
                        userId
                    )
                    // If the scan client returns no result or no sensor, the dialog stays open in
                    // its current state.
                    result?.sensor?.run {
                        onSensorSelected(this)
                        internalOnDismiss()
                    }
                }
            }
        }

        //handle events through live data on view model
        LaunchedEffect(key1 = event) {
            when (val currentEvent = event) {
                is ResolveSensorDialogViewModel.SensorSearchStateEvent.OneOwnedInRange -> {
                    // The sensor is handed to the caller before internalOnDismiss clears the event
                    // and dismisses the dialog.
                    onSensorSelected(currentEvent.localSensor)
                    internalOnDismiss()
                }
                null -> {}
            }
        }

        //handle lifecycle events for the activity
        LaunchedEffect(lifecycleEvent) {
            when (lifecycleEvent) {
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.resolveSensor()
                }
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                    viewModel.onUIDismissed()
                    viewModel.clearEvent()
                }
                else -> Unit
            }
        }
    }

    // Each search state maps to exactly one dialog. Its dismiss-request callback is empty, so the
    // cancel button is the only exit wired here.
    when (state) {
        is SensorSearchState.BluetoothError -> when (state.exception) {
            BluetoothException.Disabled ->
                GenericDialog(
                    title = { Text(stringResource(R.string.bt_disabled)) },
                    text = { Text(stringResource(R.string.bt_needs_enabled_text)) },
                    onDismissRequest = {},
                    dismissButton = {
                        DialogCancelButton(internalOnDismiss)
                    },
                    confirmButton = {
                        DialogButton(
                            text = stringResource(R.string.turn_on_bluetooth),
                            onClick = onBluetoothPermission
                        )
                    }
                )
            // Granting every permission triggers a retry; a refusal or a SecurityException opens
            // the permissions page instead.
            BluetoothException.NoPermission ->
                GenericDialog(
                    title = { Text(stringResource(R.string.bt_needs_permissions_title)) },
                    text = { Text(stringResource(R.string.bt_needs_permissions_text)) },
                    onDismissRequest = {},
                    dismissButton = {
                        DialogCancelButton(internalOnDismiss)
                    },
                    confirmButton = {
                        DialogButton(
                            text = stringResource(R.string.grant_permission),
                            onClick = onScanPermissions
                        )
                    }
                )
            // There is no confirm action, since this state offers nothing to retry; cancel is the
            // only choice.
            BluetoothException.Unavailable ->
                GenericDialog(
                    title = { Text(stringResource(R.string.bluetooth_not_supported)) },
                    text = { Text(stringResource(R.string.bt_unsupported_text)) },
                    onDismissRequest = {},
                    dismissButton = {
                        DialogCancelButton(internalOnDismiss)
                    },
                    confirmButton = {}
                )
            is BluetoothException.ScanFailed, is BluetoothException.TroubleConnecting -> {
                // Both scan failures and connection trouble share this dialog, and its retry calls
                // viewModel.resolveSensor again.
                GenericDialog(
                    title = { Text(stringResource(R.string.bt_error)) },
                    text = { Text(stringResource(R.string.bt_error_text)) },
                    onDismissRequest = {},
                    dismissButton = {
                        DialogCancelButton(internalOnDismiss)
                    },
                    confirmButton = {
                        DialogButton(
                            text = stringResource(R.string.retry),
                            onClick = onRetry,
                            style = ButtonStyle.Destructive
                        )
                    }
                )
            }
        }
        is SensorSearchState.Searching ->
            GenericDialog(
                title = { Text(stringResource(R.string.searching_for_sensors_title)) },
                text = { Text(stringResource(R.string.searching_sensors_waiting_text)) },
                onDismissRequest = {},
                dismissButton = {
                    DialogCancelButton(internalOnDismiss)
                },
                confirmButton = {}
            )
        is SensorSearchState.MultiOwnedInRange
        -> GenericDialog(
            title = { Text(stringResource(R.string.searching_for_sensors_title)) },
            text = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(stringResource(R.string.multiple_sensors_nearby_text))
                    Spacer(modifier = Modifier.height(height = Dimensions.SMALL_PADDING))
                    // The list scrolls inside its own column, so a long list of sensors keeps the
                    // header text visible above it.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each card converts its entry with toLocalSensor and selects it, then
                        // dismisses, the same way the single-sensor event path does.
                        state.localSensors.forEach {
                            Spacer(modifier = Modifier.height(height = Dimensions.STANDARD_PADDING))
                            GenericCard(
                                onClick = {
                                    onSensorSelected(it.toLocalSensor())
                                    internalOnDismiss()
                                }
                            ) {
                                // A missing name falls back to the generic sensor string. The
                                // registered date is formatted as M/d/yy, which gives month and
                                // day without leading zeros and a two-digit year.
                                GenericListItem(
                                    GenericListCardTileInfo(
                                        title = it.name ?: stringResource(id = R.string.sensor),
                                        subtitle = stringResource(
                                            id = R.string.registered,
                                            it.discoveredAt.toLocalDateTime().toLocalDate()
                                                .format(DateTimeFormatter.ofPattern("M/d/yy"))
                                        ),
                                        leading = {
                                            Image(
                                                painter = when (it.sensorType) {
                                                    // AP_1 gets the full sensor graphic, while the other
                                                    // two listed types share the front image.
                                                    SensorType.AP_1 -> painterResource(R.drawable.ap_full_sensor_graphic)
                                                    SensorType.FIXD_1, SensorType.CELLULAR_1 -> painterResource(R.drawable.sensor_front)
                                                },
                                                contentDescription = null,
                                                modifier = Modifier.size(40.dp),
                                                contentScale = ContentScale.Fit
                                            )
                                        },
                                        trailing = { SignalStrengthBars(it.rssi, it.address) }
                                    )
                                )
                            }
                        }
                        // Bottom padding after the last card, matching the top spacing above the
                        // list.
                        Spacer(modifier = Modifier.height(height = Dimensions.SMALL_PADDING))
                    }
                }
            },
            onDismissRequest = {},
            dismissButton = {
                DialogCancelButton(internalOnDismiss)
            },
            confirmButton = {}
        )
        is SensorSearchState.NoneInRange -> {
            // Names the radio not currently in use, for the message and the switch button. For
            // example, isBluetoothClassic false gives "Bluetooth Classic", and the button then
            // calls switchBluetooth(true). These literals are passed as format arguments and are
            // not string resources.
            val otherBluetoothRadio: String = if (state.isBluetoothClassic) {
                "BLE"
            } else {
                "Bluetooth Classic"
            }
            GenericDialog(
                title = { Text(stringResource(R.string.no_sensors_found_title)) },
                text = { Text(stringResource(R.string.no_sensors_found_text, otherBluetoothRadio)) },
                onDismissRequest = {},
                dismissButton = {
                    DialogCancelButton(internalOnDismiss)
                },
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.switch_to, otherBluetoothRadio),
                        onClick = { switchBluetooth(state.isBluetoothClassic.not()) }
                    )
                }
            )
        }
        // Offers registration through the scan client's SelectSensor path. A sensor returned from
        // that flow is selected and the dialog dismissed, just as when one owned sensor is found.
        SensorSearchState.OthersInRange -> GenericDialog(
            title = { Text(stringResource(R.string.sensor_not_registered_title)) },
            text = { Text(stringResource(R.string.sensor_not_registered_text)) },
            onDismissRequest = {},
            dismissButton = {
                DialogCancelButton(internalOnDismiss)
            },
            confirmButton = {
                DialogButton(
                    text = stringResource(R.string.register_new_sensor),
                    onClick = registerNewSensor
                )
            }
        )
    }
}
