/*
 * Shows a dialog that asks for a mileage reading, accepts digits only, and passes the number to a
 * caller callback. The caller's openDialog flag decides whether the dialog is composed. The typed
 * text lives in remembered state that survives recomposition. Both the keyboard Go action and the
 * submit button run the same helper, which checks the text, reports it, clears it and closes the
 * dialog.
 */
package com.jalrirel.android.oilpage.internal.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor
import com.jalrirel.android.oilpage.R
import kotlinx.coroutines.delay

/**
 * Dismissing from outside also clears the text, so each opening starts blank. Closing only sets
 * the caller's flag to false; reopening is left to the caller.
 */
@Composable
internal fun OilMileageEntryDialog(openDialog: MutableState<Boolean>, oilMileageSubmitted: (Int) -> Unit) {
    val mileageInput = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // Matches one or more digits with nothing else, so signs, spaces and separators never reach
    // the field.
    val regex = remember { Regex("^\\d+$") }
    val context = LocalContext.current

    // The effect below sits inside this branch, so it leaves composition when the dialog closes
    // and runs again on each new opening, even though its key never changes.
    if (openDialog.value) {
        GenericDialog(
            onDismissRequest = {
                openDialog.value = false
                mileageInput.value = ""
            },
            title = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(id = R.string.oil_mileage_dialog_title_text),
                        textAlign = TextAlign.Center,
                    )

                    Spacer(
                        modifier = Modifier.height(20.dp),
                    )

                    GenericTextField(
                        text = mileageInput.value,
                        color = surfaceOnDialogColor,
                        onValueChange = {
                            if (it.isEmpty() || it.matches(regex)) {
                                // Rejected edits are ignored, so the field keeps its last valid
                                // text. For example, typing "12a" leaves "12". An empty string is
                                // allowed so the user can delete everything.
                                mileageInput.value = it
                            }
                        },
                        focusRequester = focusRequester,
                        imeAction = ImeAction.Go,
                        keyboardType = KeyboardType.Number,
                        onGo = {
                            validateEntryAndDismissDialog(
                                { openDialog.value = false },
                                mileageInput,
                                oilMileageSubmitted,
                                context
                            )
                        }
                    )


                    // Give the dialog a moment to appear before focusing the input
                    LaunchedEffect(Unit) {
                        delay(100)
                        focusRequester.requestFocus()
                    }
                }

            },
            confirmButton = {
                Row(
                    modifier = Modifier.padding(
                        horizontal = Dimensions.LARGE_PADDING * 2,
                    )
                ) {
                    DialogButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.submit),
                        onClick = {
                            validateEntryAndDismissDialog(
                                { openDialog.value = false },
                                mileageInput,
                                oilMileageSubmitted,
                                context
                            )
                        }
                    )
                }

            })
    }
}

/**
 * Common functionality for validating the data within the dialog and then dismissing it.
 */
private fun validateEntryAndDismissDialog(
    dismissDialog:() -> Unit,
    value: MutableState<String>,
    oilMileageSubmitted: (Int) -> Unit,
    context: Context
) {
    // With empty text nothing is submitted, and the dialog stays open without any message.
    if (value.value.isEmpty()) {
        return
    }

    // Digits alone can still fail to convert when the value overflows Int. For example,
    // "3000000000" is above 2147483647, so the toast appears instead of the callback.
    try {
        oilMileageSubmitted(value.value.toInt())
    } catch (e: NumberFormatException) {
        Toast.makeText(
            context,
            R.string.mileage_update_invalid_number_warning,
            Toast.LENGTH_LONG
        ).show()
    }
    // This runs after both a successful submit and the overflow warning, so an invalid number is
    // discarded and the dialog closes either way.
    value.value = ""
    dismissDialog.invoke()
}
