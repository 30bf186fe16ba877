/*
 * Shows a dialog asking the user to update the app, built on the shared GenericDialog with an
 * empty icon slot. The caller supplies both actions. This composable holds no visibility state, so
 * hiding it is left to whatever the caller does in onDismiss.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

@Composable
fun UpdateAppDialog(
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Confirm runs onUpdate and then onDismiss, so the caller's dismiss handling also runs after
    // an update. Cancel runs onDismiss alone.
    GenericDialog(
        icon = {},
        title = {
            Text(
                text = stringResource(R.string.update_app_dialog_title,),
            )
        },
        // Dismissing from outside the dialog is ignored; only the buttons close it.
        onDismissRequest = {},
        dismissButton = {
            DialogButton(
                text = stringResource(R.string.general_cancel),
                onClick = onDismiss,
                style = ButtonStyle.Neutral,
            )
        },
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.update_app_dialog_primary_action,),
                onClick = {
                    onUpdate()
                    onDismiss()
                },
                style = ButtonStyle.Confirmation,
            )
        },
    )
}
