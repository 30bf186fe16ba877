/*
 * Shows the two dialogs that begin adding a vehicle. One asks whether to start from a typed VIN or
 * a VIN tag, and the other confirms a tag scan. Each wraps GenericDialog and leaves all work to
 * the caller's lambdas. Every action button calls onDismiss before its own callback, so the
 * caller's dialog state closes first and the next step runs after it.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

@Composable
fun AddVehicleByScanDialog(
    onDismiss: () -> Unit,
    onScan: () -> Unit,
) {
    // Cancel sits in the confirm slot and Scan sits in the dismiss slot. Both buttons and a tap
    // outside the dialog reach onDismiss.
    GenericDialog(
        title = { Text(stringResource(R.string.photograph_vin_tag)) },
        text = { Text(stringResource(R.string.photograph_vin_tag_description)) },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.cancel),
                onClick = onDismiss,
                style = ButtonStyle.Neutral,
            )
        },
        dismissButton = {
            DialogButton(
                text = stringResource(R.string.scan),
                onClick = { onDismiss(); onScan() },
            )
        },
    )
}

@Composable
fun CreateVehicleDialog(
    onDismiss: () -> Unit,
    onScanWithSensor: () -> Unit,
    onManualVinEntry: () -> Unit,
) {
    // Both buttons take the full width and the default style. The typed VIN choice fills the
    // confirm slot, and the VIN tag choice fills the dismiss slot.
    GenericDialog(
        title = { Text(stringResource(R.string.what_are_you_starting_with)) },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.vin),
                onClick = { onDismiss(); onManualVinEntry() },
            )
        },
        dismissButton = {
            DialogButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.vin_tag),
                onClick = { onDismiss(); onScanWithSensor() },
            )
        },
    )
}
