/*
 * Picks which troubleshooting card to show for a TroubleshootMode and runs timers that move the
 * flow forward on their own. The prompt mode hands switchToBluetoothClassic and
 * troubleshootModeState to TroubleshootCardContent. The attempting mode shows a spinner and, after
 * helpTimerDelay milliseconds, moves the shared troubleshootModeState to Help if nothing changed
 * it meanwhile. The Help mode shows a checklist and sets moreHelpState after ten seconds.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.scanprep.R
import kotlinx.coroutines.delay

/**
 * This content handles the options for the vehicle sensor troubleshooting process
 * @param helpTimerDelay how long to wait before switching to help while attempting classic bluetooth
 * @param switchToBluetoothClassic switches the scan to classic bluetooth
 * @param troubleshootModeState the current troubleshooting mode
 * @param moreHelpState whether more help should be shown
 */
internal class SelectSensorModeContent(
    private val helpTimerDelay: Long,
    private val switchToBluetoothClassic: () -> Unit,
    private val troubleshootModeState: MutableState<TroubleshootMode>,
    private val moreHelpState: MutableState<Boolean>
) {

    /**
     * Switches to help after [helpTimerDelay]
     */
    private suspend fun switchToHelpAfterDelay() {
        // delay counts milliseconds, so a helpTimerDelay of 5000 waits five seconds before the
        // mode check.
        delay(helpTimerDelay)
        // If we are still trying to connect, switch to help
        if (troubleshootModeState.value == TroubleshootMode.AttemptingClassicBluetooth) {
            // Reached only when the mode is still AttemptingClassicBluetooth, so a mode changed
            // elsewhere during the wait, such as None, is left as it is.
            troubleshootModeState.value = TroubleshootMode.Help
        }
    }

    /**
     * Sets moreHelpState after a fixed wait of 10000 milliseconds without checking the current
     * mode; only cancelling the coroutine stops it.
     */
    private suspend fun showMoreHelpAfterDelay() {
        delay(10000)
        moreHelpState.value = true
    }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, mode: TroubleshootMode) {
        // Renders from the mode parameter, not from troubleshootModeState, so a change to the
        // shared state shows only once the caller passes the new mode back in.
        when (mode) {
            TroubleshootMode.None -> {
                // Nothing to show in this mode.
            }
            TroubleshootMode.PromptBluetoothSwitch -> {
                GenericCard {
                    TroubleshootCardContent(switchToBluetoothClassic, troubleshootModeState)
                }
            }
            TroubleshootMode.AttemptingClassicBluetooth -> {
                // Keyed on Unit, the timer starts once when this branch enters composition and is
                // cancelled if the branch leaves it, so a quick mode change also stops the switch
                // to Help; re-entering the branch restarts the full wait.
                LaunchedEffect(key1 = Unit) {
                    switchToHelpAfterDelay()
                }
                GenericCard(
                    content = {
                        Row {
                            CircularProgressIndicator()
                            Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
                            Text(text = stringResource(R.string.attempting_classic_bluetooth))
                        }
                    }
                )
            }
            TroubleshootMode.Help -> {
                // The three checklist lines are read from resources on every composition of this
                // branch.
                val checklist = listOf(
                    stringResource(id = R.string.your_sensor_flashes_a_blue_light_when_first_plugged_in),
                    stringResource(id = R.string.you_are_at_or_in_your_vehicle),
                    stringResource(id = R.string.your_vehicle_is_running)
                )
                // Has the same lifetime as the classic Bluetooth timer: leaving Help within ten
                // seconds cancels it before moreHelpState is set.
                LaunchedEffect(key1 = Unit) {
                    showMoreHelpAfterDelay()
                }
                GenericListCard(
                    title = stringResource(id = R.string.need_more_help_check_that),
                    tileInfoList = checklist.map {
                        // Each tile's leading mark starts checked and keeps its own remembered
                        // state across recompositions, and every tile carries an NAChip on the
                        // trailing side.
                        GenericListCardTileInfo(
                            title = it,
                            leading = {
                                SelectSensorCheckedContent(
                                    checked = remember { mutableStateOf(true) }
                                )
                            },
                            trailing = {
                                NAChip()
                            }
                        )
                    }
                )
            }
        }
    }
}
