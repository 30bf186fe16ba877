/*
 * Shows a dialog for renaming a sensor whenever an item is supplied, and renders nothing for null.
 * The text field, the keyboard Done action and the Submit button all share one typed string. Done
 * and Submit both accept the string only when it has at least two characters. On acceptance they
 * call onDismiss and then onConfirm with the item's localSensor and the string, while the dialog's
 * own dismiss request is ignored.
 */
package com.jalrirel.android.apisensormanagementpage.internal.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.apisensormanagementpage.R
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor
import kotlinx.coroutines.delay

/**
 * The caller controls visibility through item, and onConfirm receives the sensor together with the
 * new name exactly as typed.
 */
@Composable
internal fun SensorRenameDialog(
    item: SensorsManagementViewModel.SensorItem?,
    onConfirm: (LocalSensor, String) -> Unit,
    onDismiss: () -> Unit,
) {
    if (item != null) {
        // The field starts empty rather than holding the current name, and rememberSaveable keeps
        // the typed text across configuration changes while the dialog stays shown.
        var text by rememberSaveable { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        // The flag changes only on edits, so an untouched empty field shows no error. Typing "a"
        // sets it, and "ab" clears it.
        var isError by rememberSaveable { mutableStateOf(false) }

        GenericDialog(
            title = {
                Text(text = stringResource(R.string.rename_sensor))
            },
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = stringResource(R.string.sensor_rename_dialog_text))

                    Spacer(Modifier.padding(Dimensions.LARGE_PADDING))

                    GenericTextField(
                        text = text,
                        color = surfaceOnDialogColor,
                        errorText = if(isError) stringResource(R.string.must_be_at_least_2_characters) else null,
                        onValueChange = {
                            text = it
                            isError = it.length < 2
                        },
                        onDone = {
                            if (text.length >= 2) {
                                // This matches the Submit order. Reading item afterwards still
                                // uses the item captured by this composition.
                                onDismiss()
                                onConfirm(item.localSensor, text)
                            }
                        },
                        focusRequester = focusRequester,
                    )
                    // Focus the text field shortly after the dialog opens.
                    LaunchedEffect(Unit) {
                        // The Unit key makes this run once per dialog opening, not again on each
                        // keystroke's recomposition.
                        delay(100)
                        focusRequester.requestFocus()
                    }
                }
            },
            onDismissRequest = {},
            dismissButton = {
                DialogButton(
                    text = stringResource(R.string.cancel),
                    onClick = onDismiss,
                    style = ButtonStyle.Neutral,
                )
            },
            confirmButton = {
                DialogButton(
                    text = stringResource(R.string.submit),
                    onClick = {
                        onDismiss()
                        onConfirm(item.localSensor, text)
                    },
                    enabled = text.length >= 2,
                )
            }
        )

    }
}
