/*
 * Draws the battery resting-voltage test screen from a RestingVoltageViewModel.State that the
 * caller supplies. The bottom-bar action is chosen by that state. The page keeps no state of its
 * own: each user action goes back out through the callbacks, and the screen changes only when the
 * caller passes a new state. System back and the top-bar arrow both go through handleBackPressed,
 * which ignores them while the vehicle is being scanned.
 */
package com.jalrirel.android.batterypage.internal.restingvoltagetest

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.batterypage.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn

@Composable
internal fun BatteryTestPage(
    state: RestingVoltageViewModel.State,
    ignitionTurnedOff: () -> Unit,
    onDone: () -> Unit,
    onPageViewed: () -> Unit,
    handleRetry: (RestingVoltageViewModel.State.TestError.ErrorType) -> Unit,
) {
    // This handler intercepts system back, so it goes through handleBackPressed like the top bar
    // arrow.
    BackHandler(enabled = true, onBack = { handleBackPressed(state, onDone) })
    // Keyed on Unit, this runs onPageViewed once when the page enters composition, not on every
    // recomposition or state change. Keying it on state would report a view on each transition.
    LaunchedEffect(Unit) { onPageViewed() }
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.battery_test_page_title),
                onBackPressed = { handleBackPressed(state, onDone) },
            )
        },
        bottomBar = {
            when (state) {
                // This when has no else branch, so it must cover every state. A new State subtype
                // will not compile here until it is given a bottom bar.
                RestingVoltageViewModel.State.AwaitingSensorResolve -> {
                    GenericBottomBar {
                        // This is the only action offered while awaiting the sensor. The page does
                        // not advance itself, so the next state must come from the caller after
                        // ignitionTurnedOff.
                        GenericButton(
                            text = stringResource(R.string.engine_is_off),
                            onClick = ignitionTurnedOff,
                            style = ButtonStyle.Confirmation,
                            horizontalPadding = Dimensions.LARGE_PADDING,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                is RestingVoltageViewModel.State.TestComplete -> {
                    // On completion, Done calls the same onDone that back presses reach, so both
                    // ways out of a finished test behave alike.
                    GenericBottomBar {
                        GenericButton(
                            text = stringResource(R.string.done),
                            onClick = onDone,
                            style = ButtonStyle.Confirmation,
                            horizontalPadding = Dimensions.LARGE_PADDING,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                is RestingVoltageViewModel.State.TestError -> {
                    GenericBottomBar {
                        // Missing permissions and disabled Bluetooth get their own call-to-action
                        // labels. The other three error types share the generic retry label.
                        // Because this when has no else, adding an ErrorType forces a label choice
                        // here.
                        val errorActionText: String = when (state.errorType) {
                            RestingVoltageViewModel.State.TestError.ErrorType.MISSING_PERMISSIONS -> {
                                stringResource(R.string.sensor_no_permissions_grant_permissions_button)
                            }
                            RestingVoltageViewModel.State.TestError.ErrorType.BLUETOOTH_DISABLED -> {
                                stringResource(R.string.enable_bluetooth_cta)
                            }
                            RestingVoltageViewModel.State.TestError.ErrorType.SENSOR_NOT_FOUND -> {
                                stringResource(R.string.retry)
                            }
                            RestingVoltageViewModel.State.TestError.ErrorType.NETWORK_ISSUE -> {
                                stringResource(R.string.retry)
                            }
                            RestingVoltageViewModel.State.TestError.ErrorType.PROBLEM_COMMUNICATING -> {
                                stringResource(R.string.retry)
                            }
                        }

                        // handleRetry gets the error type rather than the label. This lets the
                        // caller tell a permission request or Bluetooth enable from a plain retry,
                        // since three types share the same text.
                        GenericButton(
                            text = errorActionText,
                            onClick = { handleRetry(state.errorType) },
                            style = ButtonStyle.Destructive,
                            horizontalPadding = Dimensions.LARGE_PADDING,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                RestingVoltageViewModel.State.ScanningVehicle -> {
                    // Do nothing.
                }
            }
        }
    ) {
        ScrollableColumn {
            GenericCard {
                AnimatedContent(state, label = "") { targetState ->
                    when (targetState) {
                        is RestingVoltageViewModel.State.AwaitingSensorResolve -> {
                        }
                        is RestingVoltageViewModel.State.TestComplete -> {
                        }
                        is RestingVoltageViewModel.State.TestError -> {
                        }
                        RestingVoltageViewModel.State.ScanningVehicle -> {
                        }
                    }
                }
            }
        }
    }
}

private fun getMessageResourceId(errorType: RestingVoltageViewModel.State.TestError.ErrorType): Int {
    return when (errorType) {
        RestingVoltageViewModel.State.TestError.ErrorType.MISSING_PERMISSIONS -> R.string.no_permission
        RestingVoltageViewModel.State.TestError.ErrorType.SENSOR_NOT_FOUND -> R.string.resting_voltage_error_message_not_found
        RestingVoltageViewModel.State.TestError.ErrorType.NETWORK_ISSUE -> R.string.resting_voltage_error_message_network
        RestingVoltageViewModel.State.TestError.ErrorType.PROBLEM_COMMUNICATING -> R.string.wear_items_battery_error_resting_voltage_test
        RestingVoltageViewModel.State.TestError.ErrorType.BLUETOOTH_DISABLED -> R.string.sensor_bluetooth_disabled
    }
}

/**
 * Back exits only outside scanning. For example, back during ScanningVehicle does nothing, while
 * in AwaitingSensorResolve, TestComplete or TestError it calls onBack, which the page wires to
 * onDone.
 */
private fun handleBackPressed(
    state: RestingVoltageViewModel.State,
    onBack: () -> Unit,
) {
    // BackHandler stays enabled in every state, so a system back during scanning is consumed here
    // and never reaches the activity. The user stays on the page until scanning ends.
    if (state !is RestingVoltageViewModel.State.ScanningVehicle) {
        onBack()
    }
}
