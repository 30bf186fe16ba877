/*
 * Asks the user to confirm logging out in a GenericDialog with a warning body. Like the other
 * dialogs here, it is stateless and only wires caller callbacks to its buttons.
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
fun LogoutDialog(onDismiss: () -> Unit, onLogoutConfirmed: () -> Unit) {
    // The action_logout string serves as both title and confirm label. Cancel and the dismiss
    // request share onDismiss. Confirming calls only onLogoutConfirmed and never onDismiss, so
    // closing the dialog afterwards is left to the caller.
    GenericDialog(
        title = { Text(stringResource(R.string.action_logout)) },
        text = { Text(stringResource(R.string.settings_logout_warning)) },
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
                text = stringResource(R.string.action_logout),
                onClick = onLogoutConfirmed,
                style = ButtonStyle.Destructive,
            )
        },
    )
}
