/*
 * Shows a dialog with a numeric field for a zip code and submits the code through the OK button or
 * the keyboard's Done action. Both the Cancel button and a dismiss request call onDismiss; closing
 * the dialog is left to the caller, which sets openDialog to false.
 */
package com.jalrirel.android.zipcode.internal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

/** Asks the user for a zip code while [openDialog] is true; the typed zip goes to [onSubmit]. */
@Composable
fun ZipUpdateDialogCompose(openDialog: Boolean, onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
    // Returning before rememberSaveable drops the typed zip while the dialog is closed, so
    // reopening it starts with an empty field.
    if (!openDialog) return
    var zip by rememberSaveable { mutableStateOf("") }
    // Input is trimmed on each change, so surrounding spaces never reach onSubmit. OK is disabled
    // and Done does nothing while the field is empty, so onSubmit never gets an empty string.
    GenericDialog(
        title = { Text(stringResource(R.string.zip_code)) },
        text = {
            GenericTextField(
                text = zip,
                onValueChange = { zip = it.trim() },
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                onDone = { if (zip.isNotEmpty()) onSubmit(zip) },
            )
        },
        onDismissRequest = onDismiss,
        dismissButton = { DialogButton(text = stringResource(R.string.cancel), onClick = onDismiss, style = ButtonStyle.Neutral) },
        confirmButton = { DialogButton(text = stringResource(R.string.ok), onClick = { onSubmit(zip) }, enabled = zip.isNotEmpty()) },
    )
}
