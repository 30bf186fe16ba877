package com.jalrirel.android.zipcode.internal

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.two.R

/** Asks for a zip code while [showDialog] is true; OK hands the typed code to [onConfirm]. */
@Composable
fun ZipUpdateDialogCompose(showDialog: Boolean, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    if (!showDialog) return
    var zip by remember { mutableStateOf("") }
    GenericDialog(
        title = { Text(stringResource(R.string.zip_code)) },
        text = { OutlinedTextField(value = zip, onValueChange = { zip = it.trim() }, label = { Text(stringResource(R.string.zip_code)) }) },
        onDismissRequest = onDismiss,
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        confirmButton = { TextButton(onClick = { onConfirm(zip) }, enabled = zip.isNotEmpty()) { Text(stringResource(R.string.ok)) } },
    )
}
