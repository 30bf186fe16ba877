/*
 * Asks the user to confirm deleting one vehicle and names it in the message through displayName.
 * The dialog holds no state: Cancel calls dismiss and Delete calls confirmDeletion.
 * confirmDeletion does not call dismiss here, so the caller decides how the dialog closes after a
 * deletion.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName

@Composable
fun DeleteVehicleDialog(
    vehicleToDelete: Vehicle,
    confirmDeletion: () -> Unit,
    dismiss: () -> Unit,
) {
    // The neutral Cancel fills the confirm slot and the destructive Delete fills the dismiss slot,
    // so the confirm slot is not the one that deletes.
    GenericDialog(
        title = { Text(stringResource(R.string.delete_vehicle)) },
        text = {
            Text(
                stringResource(
                    R.string.are_you_sure_you_want_to_delete_this_vehicle,
                    vehicleToDelete.displayName(),
                )
            )
        },
        // Dismissing outside the buttons does nothing; only the buttons close the dialog.
        onDismissRequest = {},
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.cancel),
                onClick = dismiss,
                style = ButtonStyle.Neutral,
            )
        },
        dismissButton = {
            DialogButton(
                style = ButtonStyle.Destructive,
                text = stringResource(R.string.delete),
                onClick = confirmDeletion,
            )
        },
    )
}
