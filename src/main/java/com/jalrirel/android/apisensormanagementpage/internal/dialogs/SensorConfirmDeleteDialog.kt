/*
 * Asks the user to confirm deleting a sensor while a sensor item is selected. The dialog keeps no
 * state of its own: it shows only while the caller passes a non-null selectedSensor. Deleting
 * hands that item's LocalSensor to onConfirm.
 */
package com.jalrirel.android.apisensormanagementpage.internal.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.apisensormanagementpage.R
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

@Composable
internal fun SensorConfirmDeleteDialog(
    selectedSensor: SensorsManagementViewModel.SensorItem?,
    onConfirm: (sensor: LocalSensor) -> Unit,
    onDismiss: () -> Unit
) {
    // Passing null hides the dialog, so the caller controls visibility through its selection.
    if (selectedSensor != null) {
        // Cancel and tapping outside call only onDismiss. Delete calls onDismiss first, then
        // onConfirm with the localSensor of the selectedSensor captured in this composition, so
        // the sensor is still passed even if dismissing clears the caller's selection.
        GenericDialog(
            title = {
                Text(stringResource(R.string.confirm))
            },
            text = {
                Text(stringResource(R.string.confirm_sensor_deletion_text))
            },
            onDismissRequest = onDismiss,
            dismissButton = {
                DialogButton(
                    text = stringResource(R.string.cancel),
                    onClick = onDismiss,
                    style = ButtonStyle.Neutral
                )
            },
            confirmButton = {
                DialogButton(
                    text = stringResource(R.string.delete),
                    style = ButtonStyle.Destructive,
                    onClick = {
                        onDismiss()
                        onConfirm(selectedSensor.localSensor)
                    }
                )
            }
        )
    }
}
