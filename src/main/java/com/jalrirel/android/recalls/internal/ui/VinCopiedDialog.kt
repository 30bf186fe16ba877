/*
 * Shows a dialog naming the copied VIN and copies it to the clipboard when the dialog first
 * appears or the VIN changes; its one button continues.
 */
package com.jalrirel.android.recalls.internal.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.recalls.R

/** Puts the VIN on the clipboard, then offers the official recalls page, where it can be pasted. */
@Composable
fun VinCopiedDialog(vinNumber: String, onContinueClicked: () -> Unit, onLinkClicked: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the VIN, so the copy runs once per VIN, not on every recomposition.
    LaunchedEffect(vinNumber) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The VIN serves as both the clip's label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(vinNumber, vinNumber))
    }
    // Dismissing calls only onContinueClicked; the button calls onLinkClicked first, then
    // onContinueClicked.
    AlertDialog(
        onDismissRequest = onContinueClicked,
        title = { Text(stringResource(R.string.vin_copied)) },
        text = { Text(vinNumber) },
        confirmButton = {
            TextButton(onClick = { onLinkClicked(); onContinueClicked() }) { Text(stringResource(R.string.continue_button)) }
        },
    )
}
