/*
 * Shows a report dialog while show is true: a free-text field, then one tappable row for each
 * ReportAIMechanicOption entry, plus a cancel button. Tapping a row passes the chosen option and
 * the typed text to onOptionSelected, clears the text and then calls onDismiss. Cancel and outside
 * taps only call onDismiss. The dialog never hides itself; visibility comes only from the caller's
 * show flag.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.TextDialogTitle
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.ui.AiMechanicEngagement
import kotlinx.coroutines.delay

@Composable
fun ReportDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onOptionSelected: (AiMechanicEngagement.ReportAIMechanicOption, String) -> Unit,
) {
    // When show is false nothing below is composed, so the saved text and the focus requester
    // leave composition and the next showing starts with fresh state.
    if (show) {
        // rememberSaveable keeps the typed text across configuration changes such as rotation
        // while the dialog stays shown.
        val reportTextState = rememberSaveable { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }

        val keyboardController = LocalSoftwareKeyboardController.current
        // Keyed on Unit, so this runs once each time the dialog enters composition. After 100 ms
        // it focuses the text field, and 100 ms later it hides the soft keyboard, leaving the
        // field focused with the keyboard down. requestFocus throws if the field has not yet
        // attached the requester. When no keyboard controller is available, the hide step is
        // skipped.
        LaunchedEffect(Unit) {
            delay(100)
            focusRequester.requestFocus()
            delay(100)
            keyboardController?.hide()
        }

        GenericDialog(
            title = {
                TextDialogTitle(
                    stringResource(id = R.string.report),
                )
            },
            text = {
                Column {
                    GenericTextField(
                        text = reportTextState.value,
                        onValueChange = { reportTextState.value = it },
                        focusRequester = focusRequester,
                        color = com.jalrirel.android.componentlibrary.surfaceOnDialogColor,
                    )
                    Spacer(Modifier.size(Dimensions.SMALL_PADDING))

                    // Rows follow the enum's declaration order. Only UNSAFE gets a fixed title
                    // color; every other option passes null.
                    AiMechanicEngagement.ReportAIMechanicOption.entries.forEach { option ->
                        val toolTipColor = when (option) {
                            AiMechanicEngagement.ReportAIMechanicOption.UNSAFE -> Color(0xFFFF0033)
                            else -> null
                        }

                        // The click reads the text before clearing it, so the callback receives
                        // what was typed. Clearing happens before onDismiss, so the field is empty
                        // if the caller keeps show true.
                        GenericListItem(
                            GenericListCardTileInfo(
                                title = stringResource(id = R.string.report_button_with_option, option.value),
                                titleColor = toolTipColor,
                                subtitle = null,
                                leading = {
                                    Icon(Icons.Filled.Warning, contentDescription = null)
                                },
                                trailing = {
                                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                                },
                                onClick = {
                                    onOptionSelected(option, reportTextState.value)
                                    reportTextState.value = ""
                                    onDismiss()
                                },
                            ),
                            containerColor = Color.Transparent,
                        )
                    }
                }
            },
            onDismissRequest = onDismiss,
            confirmButton = { DialogButton(
                text = stringResource(id = R.string.cancel),
                onClick = onDismiss,
                style = ButtonStyle.Neutral,
            ) },
        )
    }
}
