/*
 * Renders a Compose screen for picking a sensor found by a Bluetooth search and for giving a newly
 * found sensor a nickname. SelectSensorPage ties lifecycle events to starting the search and
 * dismissing the page. It lays out a scaffold that shows an error bottom bar only for a Bluetooth
 * error, and it hands the list to SelectSensorContent. It also shows a naming dialog whenever the
 * shared sensorNameState holds a result. SensorsList builds one card per search result, each
 * ending in SignalStrengthBars, whose icon and colour come from two RSSI extensions with matching
 * thresholds.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SignalCellularAlt
import androidx.compose.material.icons.rounded.SignalCellularAlt1Bar
import androidx.compose.material.icons.rounded.SignalCellularAlt2Bar
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.isPre31
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel.SensorsInRangeState
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel.SensorsInRangeState.BluetoothError
import com.jalrirel.android.scanprep.internal.truncatedMacAddress
import com.jalrirel.android.sensor.SearchSensorResult
import java.util.concurrent.TimeUnit
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.layout.ContentScale

/**
 * Caller-supplied callbacks carry out every action. The page itself keeps only the dialog state:
 * which result is being named and the text typed so far. progress is passed unchanged to
 * SelectSensorContent.
 */
@Composable
fun SelectSensorPage(
    state: SensorsInRangeState,
    startSensorSearch: () -> Unit,
    selectedNewSensorInRange: (result: SearchSensorResult) -> Unit,
    onNewSensor: (result: SearchSensorResult, nick: String) -> Unit,
    onExistingSensor: (result: SearchSensorResult) -> Unit,
    onPageDismiss: () -> Unit,
    onEnableBluetoothPermissions: () -> Unit,
    switchToBluetoothClassic: () -> Unit,
    onPageViewed: () -> Unit,
    onHelpButtonClicked: () -> Unit,
    localSensors: List<LocalSensor>,
    onEnableNearbyDevicesPermissions: () -> Unit,
    onShowPermissionsPage: () -> Unit,

    progress: Int,
) {
    // Null when no dispatcher owner is in the composition; the top bar receives it either way.
    val backPressedDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // 15 seconds converts to 15000 ms; the help shows once a search has found nothing that long.
    val timeoutMillis = TimeUnit.SECONDS.toMillis(15L)

    // Holds the result waiting for a nickname. It is passed to SelectSensorContent, and a non-null
    // value makes the naming dialog appear below.
    val sensorNameState = remember { mutableStateOf<SearchSensorResult?>(null) }
    // Typed nickname text, reset to empty whenever the dialog is saved or dismissed so the next
    // sensor starts blank.
    val sensorName = remember { mutableStateOf("") }

    val lifecycleEvent = rememberLifecycleEvent()
    // Keyed on the latest lifecycle event, so this block runs again each time the event changes.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            // Each resume counts as a page view and starts a fresh search, so coming back to the
            // page searches again.
            Lifecycle.Event.ON_RESUME -> {
                onPageViewed()
                startSensorSearch()
            }
            // Pause, stop and destroy all count as leaving the page.
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_DESTROY -> onPageDismiss()
            // These events need no action.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_ANY -> Unit
        }
    }

    LaunchedEffect(state) {
        // Only a missing-permission error triggers this request, and only when a new state value
        // arrives, because the effect is keyed on state. Other Bluetooth errors are left to the
        // bottom bar.
        if (state is BluetoothError && state.exception is BluetoothException.NoPermission) {
            onEnableNearbyDevicesPermissions()
        }
    }

    GenericScaffold(
        topBar = { SelectSensorTopBar(backPressedDispatcher) },
        bottomBar = {
            if (state is BluetoothError) {
                // The bottom bar has content only for a Bluetooth error; every other state leaves
                // it empty.
                GenericBottomBar {
                    BluetoothErrorBarContent(
                        state = state,
                        onEnableBluetoothPermissions = onEnableBluetoothPermissions,
                        onShowPermissionsPage = onShowPermissionsPage,
                        startSensorSearch = startSensorSearch,
                    )
                }
            }
        },
    ) {
        SelectSensorContent(
            state = state,
            helpTimerDelay = timeoutMillis,
            progress = progress,
            selectedNewSensorInRange = selectedNewSensorInRange,
            onExistingSensor = onExistingSensor,
            switchToBluetoothClassic = switchToBluetoothClassic,
            onHelpButtonClicked = onHelpButtonClicked,
            showSensorNameDialog = sensorNameState,
        )
    }

    // Read once into a local so the dialog below works with a non-null result.
    val sensorState = sensorNameState.value
    sensorState?.let { sensorData ->

        val nameTaken = remember { mutableStateOf(false) }
        // Rechecks on each change of the typed text. The match is exact and case-sensitive, so
        // with a saved sensor named "Garage", typing "garage" is not marked as taken.
        LaunchedEffect(sensorName.value) {
            nameTaken.value = localSensors.any { sensor ->
                sensor.name == sensorName.value
            }
        }

        // A name already used by a saved sensor cannot be submitted.
        fun submit() {
            // When the name is taken, neither the Save button nor the keyboard Done action does
            // anything.
            if (nameTaken.value) return
            onNewSensor(sensorData, sensorName.value)
            // Clearing the pending result closes the dialog; clearing the text keeps it from
            // carrying over to the next sensor.
            sensorNameState.value = null
            sensorName.value = ""
        }

        // Dismissing clears the same state as saving but never calls onNewSensor.
        GenericDialog(
            confirmButton = {
                GenericButton(text = stringResource(R.string.save), onClick = { submit() }, style = ButtonStyle.Confirmation)
            },
            onDismissRequest = {
                sensorNameState.value = null
                sensorName.value = ""
            },
            text = {
                OutlinedTextField(
                    value = sensorName.value,
                    onValueChange = { sensorName.value = it },
                    singleLine = true,
                    isError = nameTaken.value,
                    keyboardActions = KeyboardActions(onDone = { submit() }),
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }

}

/**
 * isNew picks the card title and the tile wording: new sensors all get the same generic label,
 * while existing ones show their own name. Tapping any tile passes its result to
 * selectedNewSensorInRange, whatever the value of isNew.
 */
@Composable
internal fun SensorsList(isNew: Boolean, results: List<SearchSensorResult>, selectedNewSensorInRange: (result: SearchSensorResult) -> Unit) {
    val title = if (isNew) R.string.new_sensors_nearby else R.string.existing_sensors_nearby
    GenericListCard(
        title = stringResource(title),
        tileInfoList = results.map { result ->

            val name = if (isNew) {
                stringResource(R.string.new_sensor)
            } else {
                // Falls back to the already-set-up label when the result carries no name.
                result.name ?: stringResource(R.string.already_setup)
            }
            GenericListCardTileInfo(
                title = name,
                subtitle = if (isNew) stringResource(R.string.tap_to_setup) else stringResource(R.string.sensor_tap_to_scan),
                leading = {
                    Image(
                        painter = when (result.sensorType) {
                            // Exhaustive over SensorType, so adding a type makes this when fail to
                            // compile until it gets an image.
                            SensorType.FIXD_1, SensorType.CELLULAR_1 -> painterResource(R.drawable.sensor_front)
                            SensorType.AP_1 -> painterResource(R.drawable.ap_full_sensor_graphic)
                        },
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit,
                    )
                },
                trailing = {
                    SignalStrengthBars(result.rssi, result.address)
                },
                onClick = { selectedNewSensorInRange(result) },
            )
        },
    )
}

/**
 * Stacks two same-size icons. A full-bar icon tinted with the background colour sits underneath,
 * and the coloured icon for the current strength is drawn on top. Beside them sits the shortened
 * address.
 */
@Composable
fun SignalStrengthBars(rssi: Short?, address: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = Icons.Rounded.SignalCellularAlt,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.background,
            )
            Icon(
                imageVector = rssi.getRssiIcon(),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = rssi.getRssiColor(),
            )
        }
        // Fixed grey, independent of the theme.
        Text(address.truncatedMacAddress(), color = Color(0xFF98989D))
    }
}

/**
 * Picks the message for the API level reported by isPre31.
 */
@Composable
fun getBluetoothPermissionRetryMessage(): String {
    return stringResource(
        if (isPre31()) R.string.bluetooth_permissions_message_pre_31 else R.string.bluetooth_permissions_message_31_and_up,
    )
}

/**
 * Branches are checked in order, so -70 falls in the first range. For example, -60 shows full
 * bars, -85 shows two bars, and -101 or null shows one bar.
 */
fun Short?.getRssiIcon(): ImageVector = when {
    this == null -> Icons.Rounded.SignalCellularAlt1Bar
    this in -70..Short.MAX_VALUE -> Icons.Rounded.SignalCellularAlt
    this in -100..-70 -> Icons.Rounded.SignalCellularAlt2Bar
    else -> Icons.Rounded.SignalCellularAlt1Bar
}

/**
 * Uses the same ranges as getRssiIcon, so colour and bar count always agree: -60 is green, -85 is
 * yellow, and -101 or null is red.
 */
fun Short?.getRssiColor(): Color = when {
    this == null -> Color(0xFFFF0033)
    this in -70..Short.MAX_VALUE -> Color(0xFF25AE4E)
    this in -100..-70 -> Color(0xFFFFD60A)
    else -> Color(0xFFFF0033)
}

/**
 * A destructive-style button with standard horizontal padding, used for error actions.
 */
@Composable
internal fun ErrorButton(text: String, action: () -> Unit) {
    GenericButton(
        text = text,
        onClick = action,
        style = ButtonStyle.Destructive,
        horizontalPadding = Dimensions.STANDARD_PADDING,
    )
}

/**
 * Centred 18sp medium-weight text used as a heading for error content.
 */
@Composable
internal fun ErrorTitle(text: String) {
    Text(
        text,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}
