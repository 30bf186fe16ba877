/*
 * Builds a LiveDataPage that renders the scrolling live data body inside the app's shared top and
 * bottom bars. Gauge updates, loaded metadata and supported PIDs each arrive through a navigation
 * lambda whose body transforms the current state with updateState. The transforms change only
 * Streaming states and leave all other states unchanged. A full-screen flag, toggled by releasing
 * a tap on the content, hides both app-wide bars through composition locals, and the bars are
 * restored when the page leaves.
 */
package com.jalrirel.android.livedata.internal.pages

import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.getSystemService
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.data.gauges.Gauge.OBDGauge
import com.jalrirel.android.livedata.BuildConfig
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.LiveDataScanProcess
import com.jalrirel.android.livedata.internal.LiveDataViewModel

@Composable
@VisibleForTesting
fun LiveDataPage(
    modifier: Modifier = Modifier, // TODO use this modifier
    state: LiveDataViewModel.State,
    onStopLiveData: () -> Unit
) {
    val context = LocalContext.current
    // A Configuration orientation value, passed down to choose the grid's column count.
    val orientation = context.resources.configuration.orientation

    // Falls back to 0 when the window manager or its metrics are unavailable.
    val screenHeight: Int =
        context.getSystemService<WindowManager>()?.maximumWindowMetrics?.bounds?.height() ?: 0

    val navControllerOverride = LocalNavControllerOverride.current
    // Replaces the response whose currentGauge matches the update, or appends the update if none
    // matches. For example, with [A, B], an update for B replaces index 1, and an update for C
    // becomes the third entry.
    val updateGauges = rememberNavigationLambda { gaugeUpdate: OBDResponseGenerated ->
        updateState { currentState ->
            if (currentState is LiveDataViewModel.State.Streaming) {
                val currentGauges = currentState.immutableResponses().toMutableList()
                val indexOfCurrentGauge =
                    currentGauges.indexOfFirst { it.currentGauge == gaugeUpdate.currentGauge }
                if (indexOfCurrentGauge >= 0) {
                    currentGauges[indexOfCurrentGauge] = gaugeUpdate
                } else {
                    currentGauges.add(gaugeUpdate)
                }
                currentState.copy(streamedResponses = currentGauges)
            } else {
                currentState
            }
        }
    }

    val favoriteGaugesSetsDelegate = remember { mutableStateOf(emptyList<OBDGauge>()) }
    // Copies the gauge metadata onto the streaming state and marks the loaded event as sent.
    val liveDataLoadedEvent =
        rememberNavigationLambda { gauge: LiveDataScanProcess.StreamResult.GaugeMetadata ->
            updateState { currentState ->
                if (currentState is LiveDataViewModel.State.Streaming) {
                    currentState.copy(
                        isOnBoardPageLoadedEventSent = true,
                        numberOfSupportedGauges = gauge.numberOfGauges,
                        batteryVoltageSupported = gauge.isVoltageGaugeSupported,
                        distalMilSupported = gauge.isDistalMilOnGaugeSupported,
                        dataOverTimeSupported = gauge.isDataOverTimeSupported
                    )
                } else {
                    currentState
                }
            }
        }

    val updateSupportedPids =
        rememberNavigationLambda { pids: List<com.jalrirel.android.livedata.internal.response.Command.PIDs>? ->
            updateState { it.updatePids(pids ?: emptyList()) }
        }

    val fullScreenDelegate = remember { mutableStateOf(false) }
    var showBottomBar by LocalShowBottomBar.current
    var showTopBar by LocalShowTopBar.current

    // Keyed on the flag, so each toggle first disposes the previous effect, which restores both
    // bars, and then applies the new value. Leaving the page leaves both bars shown.
    DisposableEffect(key1 = fullScreenDelegate.value) {
        showBottomBar = !fullScreenDelegate.value
        showTopBar = !fullScreenDelegate.value
        onDispose {
            showBottomBar = true
            showTopBar = true
        }
    }

    AppPageWithTopAndBottomBars(
        showTopBar = showTopBar,
        navigationBarConfig = NavigationBarConfig(
            shouldShowNavigationIcon = true,
            navOptions = null,
            onClick = { navControllerOverride.popBackStack() }
        ),
        title = stringResource(id = R.string.live_data_title),
        isBottomBarVisible = showBottomBar,
        bottomBarConfig = bottomBarConfig {
            title = stringResource(id = R.string.stop_live_data)
            iconResource = R.drawable.outline_front_hand_24
            onClick = {
                onStopLiveData()
                navControllerOverride.popBackStack()
            }
            // In debug builds the bar hides after a failed connection; in release builds it always
            // shows.
            isBottomBarVisible = if (BuildConfig.DEBUG) {
                state !is LiveDataViewModel.State.ConnectionFailed
            } else {
                true
            }
            buttonEnabled = true
            buttonVisible = true
            buttonWidth = .5f
            secondaryButtonConfig = BottomBarConfig.SecondaryButtonConfig(
                buttonTitle = stringResource(id = R.string.turn_off_screen),
                buttonIcon = R.drawable.outline_bedtime_24,
                buttonVisible = true,
                buttonOnClick = {
                    showBottomBar = false
                    showTopBar = false
                }
            )
        },
        mainContent = {
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Loops for every gesture. Only a release toggles full screen; a
                        // cancelled gesture, such as one consumed by scrolling, does not.
                        awaitEachGesture {
                            if (waitForUpOrCancellation() != null) {
                                fullScreenDelegate.value = !fullScreenDelegate.value
                            }
                        }
                    }
            ) {

                ScrollableColumn(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    LiveDataScrollContent(
                        state = state,
                        liveDataLoadedEvent = liveDataLoadedEvent,
                        updateGauges = updateGauges,
                        updateSupportedPids = updateSupportedPids,
                        orientation = orientation,
                        favoriteGaugesSetsDelegate = favoriteGaugesSetsDelegate,
                        screenHeight = screenHeight
                    )
                }
            }
        }
    )
}
