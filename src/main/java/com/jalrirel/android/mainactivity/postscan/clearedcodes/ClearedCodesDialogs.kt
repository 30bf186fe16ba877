/*
 * Shows a chain of dialogs after codes are cleared, working as a small state machine that the
 * caller drives. The caller stores the current CodesClearedDialog step and passes it in as dialog.
 * Each button either asks for the next step through newDialog, often after reporting the user's
 * answer to Mixpanel, or ends the chain with newDialog(null). The flow starts at the light-type
 * question, branches on wasAfterAlternateClearCodes and on engine status, and ends at a message,
 * the indicator library or a rescan. Nothing is held here: a new step appears only when the caller
 * saves the value it receives and recomposes.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.mainactivity.postscan.clearedcodes.CodesClearedDialog.CODES_CLEARED_CEL_ONLY
import com.jalrirel.android.mainactivity.postscan.clearedcodes.CodesClearedDialog.CODES_CLEARED_MILES_DRIVEN
import com.jalrirel.android.mainactivity.postscan.clearedcodes.CodesClearedDialog.CODES_CLEARED_TURN_ENGINE_OFF
import com.jalrirel.android.mainactivity.postscan.clearedcodes.CodesClearedDialog.CODES_CLEARED_TURN_ENGINE_ON
import com.jalrirel.android.mainactivity.postscan.clearedcodes.CodesClearedDialog.CODES_CLEARED_WAS_ENGINE_RUNNING
import com.jalrirel.android.mixpanel.Mixpanel

/**
 * Every dialog passes an empty onDismissRequest, so here a step changes only through its buttons.
 * mixpanel may be null, and then the answers are simply not reported.
 */
@Composable
fun ClearedCodesDialogs(
    dialog: CodesClearedDialog?,
    newDialog: (CodesClearedDialog?) -> Unit,
    rescanClicked: () -> Unit,
    goToIndicatorLibrary: () -> Unit,
    wasAfterAlternateClearCodes: Boolean,
    mixpanel: Mixpanel?
) {
    // The subject covers each step this function knows plus null, so a null dialog draws nothing.
    when (dialog) {
        CodesClearedDialog.CODES_CLEARED_LIGHT_TYPE -> GenericDialog(
            title = { Text(stringResource(R.string.codes_were_cleared)) },
            text = { Text(stringResource(R.string.codes_were_cleared_light_type_message)) },
            onDismissRequest = {},
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                DialogButton(
                    text = stringResource(R.string.engine),
                    onClick = remember(newDialog, wasAfterAlternateClearCodes, mixpanel) {{
                        if (mixpanel != null) mixpanel.codesClearedFailType("engine")
                        // With wasAfterAlternateClearCodes true, "engine" goes to
                        // CODES_CLEARED_MILES_DRIVEN. With false, it goes to
                        // CODES_CLEARED_WAS_ENGINE_RUNNING to ask about engine state.
                        if(wasAfterAlternateClearCodes) {
                            newDialog(CODES_CLEARED_MILES_DRIVEN)
                        } else {
                            newDialog(CODES_CLEARED_WAS_ENGINE_RUNNING)
                        }
                    }}
                )
                DialogButton(
                    text = stringResource(R.string.other),
                    onClick = remember(newDialog, mixpanel) {{
                        if (mixpanel != null) mixpanel.codesClearedFailType("other")
                        // "Other" skips the engine questions and goes straight to the
                        // check-engine-light-only result.
                        newDialog(CODES_CLEARED_CEL_ONLY)
                    }}
                )
                DialogButton(
                    text = stringResource(R.string.dont_know),
                    onClick = remember(newDialog, mixpanel, wasAfterAlternateClearCodes) {{
                        // "Don't know" is reported apart from "engine" but follows the same
                        // routing, so the two branches must be changed together.
                        if (mixpanel != null) mixpanel.codesClearedFailType("don't know")
                        if(wasAfterAlternateClearCodes) {
                            newDialog(CODES_CLEARED_MILES_DRIVEN)
                        } else {
                            newDialog(CODES_CLEARED_WAS_ENGINE_RUNNING)
                        }
                    }}
                )
            }
        }
        // This is an end step: OK clears the dialog and nothing is reported.
        CODES_CLEARED_MILES_DRIVEN -> GenericDialog(
            title = { Text(stringResource(R.string.codes_were_cleared)) },
            text = { Text(stringResource(R.string.codes_cleared_miles_driven_message)) },
            onDismissRequest = {},
        ) {
            DialogButton(
                text = stringResource(R.string.ok_button),
                onClick = remember(newDialog) {{ newDialog(null) }},
                style = ButtonStyle.Neutral,
            )
        }
        CODES_CLEARED_WAS_ENGINE_RUNNING -> GenericDialog(
            title = { Text(stringResource(R.string.codes_cleared_was_engine_running_title)) },
            text = { Text(stringResource(R.string.codes_cleared_was_engine_running_message)) },
            onDismissRequest = {},
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                DialogButton(
                    text = stringResource(R.string.codes_cleared_was_engine_running_off_button),
                    onClick = remember(newDialog, mixpanel) {{
                        // This button reports true and leads to CODES_CLEARED_TURN_ENGINE_OFF,
                        // whose title says the engine is running. The next button reports false
                        // and leads to CODES_CLEARED_TURN_ENGINE_ON. Keep each reported value
                        // paired with its target.
                        if (mixpanel != null) mixpanel.codesClearedEngineStatus(true)
                        newDialog(CODES_CLEARED_TURN_ENGINE_OFF)
                    }},
                )
                DialogButton(
                    text = stringResource(R.string.codes_cleared_was_engine_running_on_button),
                    onClick = remember(newDialog, mixpanel) {{
                        if (mixpanel != null) mixpanel.codesClearedEngineStatus(false)
                        newDialog(CODES_CLEARED_TURN_ENGINE_ON)
                    }},
                )
                // Cancel drops the whole chain instead of going back a step.
                DialogButton(
                    text = stringResource(R.string.cancel_button),
                    onClick = remember(newDialog) {{ newDialog(null) }},
                    style = ButtonStyle.Neutral,
                )
            }
        }
        CODES_CLEARED_CEL_ONLY -> GenericDialog(
            title = { Text(stringResource(R.string.codes_were_cleared)) },
            text = { Text(stringResource(R.string.codes_were_cleared_cel_only_message)) },
            onDismissRequest = {},
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // goToIndicatorLibrary is passed as it is and does not call newDialog(null), so
                // whether this dialog closes on navigation is up to the caller.
                DialogButton(
                    text = stringResource(R.string.view_indicator_library),
                    onClick = goToIndicatorLibrary
                )
                DialogButton(
                    text = stringResource(R.string.ok_button),
                    onClick = remember(newDialog) {{ newDialog(null) }},
                    style = ButtonStyle.Neutral,
                )
            }
        }
        CODES_CLEARED_TURN_ENGINE_OFF -> GenericDialog(
            title = { Text(stringResource(R.string.your_engine_is_running)) },
            text = { Text(stringResource(R.string.codes_cleared_turn_engine_off_message)) },
            onDismissRequest = {}
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // rescanClicked likewise leaves the dialog step as it is. Only Cancel here clears
                // it from within this function.
                DialogButton(
                    text = stringResource(R.string.rescan_my_vehicle),
                    onClick = rescanClicked
                )
                DialogButton(
                    text = stringResource(R.string.cancel_button),
                    onClick = remember(newDialog) {{ newDialog(null) }},
                    style = ButtonStyle.Neutral,
                )
            }
        }
        CODES_CLEARED_TURN_ENGINE_ON -> GenericDialog(
            title = { Text(stringResource(R.string.your_engine_is_off)) },
            text = { Text(stringResource(R.string.codes_cleared_turn_engine_on_message)) },
            onDismissRequest = {}
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // This is the same rescan callback as in the engine-off step; only the button text
                // differs, so both steps trigger the same rescan.
                DialogButton(
                    text = stringResource(R.string.rescan_my_vehicle_engine_on),
                    onClick = rescanClicked
                )
                DialogButton(
                    text = stringResource(R.string.cancel_button),
                    onClick = remember(newDialog) {{ newDialog(null) }},
                    style = ButtonStyle.Neutral,
                )
            }
        }
        // Returning Unit for null keeps the when exhaustive over the nullable subject.
        null -> Unit
    }
}
