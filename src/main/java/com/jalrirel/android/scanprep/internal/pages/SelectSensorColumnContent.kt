/*
 * Renders the sensor-selection screen as one scrolling column and picks its content from the view
 * model's scan state. While a found-state still has no results, it shows a progress bar and a
 * searching card. A one-shot effect hands `troubleshootMode` to `helpTimerEffect`, and
 * troubleshooting content and optional help are animated in from that state. Once sensors appear,
 * the device vibrates and new and existing sensors are listed separately. Picking a new sensor
 * also writes it into the shared `showSensorNameDialog` state, which the naming dialog clears. A
 * Bluetooth error state shows an error card instead.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.scanprep.internal.ProgressBar
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel
import com.jalrirel.android.sensor.SearchSensorResult

@Composable
internal fun SelectSensorContent(
    state: ResolveSensorViewModel.SensorsInRangeState,
    helpTimerDelay: Long,
    progress: Int,
    selectedNewSensorInRange: (SearchSensorResult) -> Unit,
    onExistingSensor: (SearchSensorResult) -> Unit,
    switchToBluetoothClassic: () -> Unit,
    onHelpButtonClicked: () -> Unit,
    showSensorNameDialog: MutableState<SearchSensorResult?>,
) {
    ScrollableColumn {
        when (state) {
            is ResolveSensorViewModel.SensorsInRangeState.SensorsFound -> {
                val bluetoothClassic = state.isBluetoothClassic
                // Remembered above the if/else so the mode content (through `moreHelpState`) and
                // the `AnimatedVisibility` below read and write the same flag.
                val showHelp = remember { mutableStateOf(false) }
                if (state.noResultsFound()) {
                    // Remembered only inside the no-results branch, so it is dropped when results
                    // arrive and starts again at `None` if the branch is entered again.
                    val troubleshootMode = remember { mutableStateOf(TroubleshootMode.None) }
                    // Keyed on `Unit`, so it launches once each time this branch enters
                    // composition, is not restarted when `progress` changes, and is cancelled when
                    // the branch leaves.
                    LaunchedEffect(Unit) {
                        helpTimerEffect(
                            helpTimerDelay = helpTimerDelay,
                            isBluetoothClassic = bluetoothClassic,
                            troubleshootMode = troubleshootMode
                        )
                    }
                    ProgressBar(progress)
                    GenericCard {
                        SearchingCardContent(bluetoothClassic)
                    }
                    Spacer(modifier = Modifier.height(Dimensions.spacing))
                    // `SelectSensorModeContent` returns a lambda that is invoked with the
                    // `AnimatedContent` scope and the target mode, so each change of
                    // `troubleshootMode` animates to new content.
                    AnimatedContent(targetState = troubleshootMode.value, label = "") {
                        SelectSensorModeContent(
                            helpTimerDelay = helpTimerDelay,
                            switchToBluetoothClassic = switchToBluetoothClassic,
                            troubleshootModeState = troubleshootMode,
                            moreHelpState = showHelp
                        )(this, it)
                    }
                    AnimatedVisibility(visible = showHelp.value) {
                        SelectSensorHelpAnimatedContent(onHelpButtonClicked)(this)
                    }
                } else {
                    val hapticFeedback = LocalHapticFeedback.current
                    val newSensorsCount = state.newNearbySensors.size
                    val existingSensorsCount = state.existingNearbySensors.size
                    // Keyed on both list sizes, so the vibration fires when results first show and
                    // again whenever either count changes. For example, going from 1 new and 0
                    // existing to 2 new fires again, but replacing one sensor with another of the
                    // same count does not.
                    LaunchedEffect(newSensorsCount, existingSensorsCount) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    // Shows the bar one step further than the searching branch does for the same
                    // `progress`.
                    ProgressBar(progress + 1)

                    if (state.newNearbySensors.isNotEmpty()) {
                        SensorsList(
                            isNew = true,
                            results = state.newNearbySensors,
                            selectedNewSensorInRange = {
                                // Notify the parent, then open the naming dialog for the chosen sensor.
                                selectedNewSensorInRange(it)
                                showSensorNameDialog.value = it
                            })
                        Spacer(modifier = Modifier.height(Dimensions.spacing))
                    }
                    if (state.existingNearbySensors.isNotEmpty()) {
                        SensorsList(
                            isNew = false,
                            results = state.existingNearbySensors,
                            selectedNewSensorInRange = { onExistingSensor(it) })
                    }
                }
            }
            is ResolveSensorViewModel.SensorsInRangeState.BluetoothError -> {
                GenericCard {
                    // The card builder receives the whole `BluetoothError` state and is then
                    // invoked in the card's scope.
                    SelectSensorBluetoothErrorCard(state)(this)
                }
            }
        }
    }
}
