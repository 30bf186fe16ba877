/*
 * Shows an error dialog saying a sensor name is invalid, driven by a nullable event from the
 * sensors management view model. Only whether the event is present matters, since its contents are
 * never read.
 */
package com.jalrirel.android.apisensormanagementpage.internal.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.apisensormanagementpage.R
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

@Composable
internal fun RenameFailedDialog(
    event: SensorsManagementViewModel.Event?,
    onDismiss: () -> Unit
) {
    // A null event keeps the dialog out of composition, so the caller shows and hides it only by
    // setting or clearing the event.
    if (event != null) {
        // Both tapping outside and the dismiss button call onDismiss, and the empty confirmButton
        // leaves dismissal as the only action.
        GenericDialog(
            title = {
                Text(stringResource(R.string.invalid_name))
            },
            text = {
                Text(stringResource(R.string.invalid_sensor_name_text))
            },
            onDismissRequest = onDismiss,
            dismissButton = {
                DialogButton(
                    text = stringResource(R.string.dismiss),
                    onClick = onDismiss
                )
            },
            confirmButton = {}
        )
    }
}
