/*
 * Shows a modal list of actions for one sensor item, and shows nothing while the item is null. The
 * caller holds the selection and the callbacks, and this composable only turns button taps into
 * those callbacks. Rename and delete each fire their action and then dismiss, while cancel only
 * dismisses.
 */
package com.jalrirel.android.apisensormanagementpage.internal.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.apisensormanagementpage.R
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

@Composable
internal fun SensorOptionsDialog(
    item: SensorsManagementViewModel.SensorItem?,
    onDismiss: () -> Unit,
    onDeleteSelected: () -> Unit,
    onRenameSelected: () -> Unit,
) {
    // A null item renders no dialog at all, so the caller opens and closes it by setting or
    // clearing the item.
    if (item != null) {
        GenericDialog(
            { Text(stringResource(R.string.sensor_item_options_title)) },
            { Text(stringResource(R.string.sensor_item_options_message)) },
            onDismissRequest = onDismiss,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The action callback runs before onDismiss, so the caller's handler sees the
                // selection before the dismiss callback fires.
                DialogButton(
                    text = stringResource(R.string.sensor_item_option_rename),
                    onClick = {
                        onRenameSelected()
                        onDismiss()
                    },
                )
                // Uses the same order as rename, with the action first and then the dismiss.
                DialogButton(
                    text = stringResource(R.string.sensor_item_option_delete),
                    style = ButtonStyle.Destructive,
                    onClick = {
                        onDeleteSelected()
                        onDismiss()
                    },
                )
                // Passes onDismiss directly, so cancel closes the dialog without calling any
                // action.
                DialogButton(
                    text = stringResource(R.string.cancel),
                    style = ButtonStyle.Neutral,
                    onClick = onDismiss,
                )
            }
        }
    }
}
