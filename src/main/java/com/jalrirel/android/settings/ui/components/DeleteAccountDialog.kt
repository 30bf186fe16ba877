/*
 * Asks the user to confirm account deletion in a GenericDialog that warns of data loss. The
 * composable holds no state and only forwards two callbacks, so the caller decides when it shows
 * and what deleting and dismissing do.
 */
package com.jalrirel.android.settings.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.settings.R

@Composable
fun DeleteAccountDialog(
    onDismiss: () -> Unit,
    onDeleteAccountConfirmed: () -> Unit,
) {
    // Cancel and the dialog's own dismiss request both call onDismiss. The confirm label is
    // uppercased at runtime in the default locale. Confirming calls only onDeleteAccountConfirmed,
    // so the caller must hide the dialog itself.
    GenericDialog(
        title = { Text(stringResource(R.string.data_loss)) },
        text = { Text(stringResource(R.string.delete_body)) },
        onDismissRequest = onDismiss,
        dismissButton = {
            DialogButton(
                text = stringResource(R.string.cancel),
                onClick = onDismiss,
                style = ButtonStyle.Neutral,
            )
        },
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.delete).uppercase(),
                onClick = onDeleteAccountConfirmed,
                style = ButtonStyle.Destructive,
            )
        },
    )
}
