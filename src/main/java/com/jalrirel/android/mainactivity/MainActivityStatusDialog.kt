/*
 * Shows a vehicle status dialog whose body formats the vin and then the error into a string
 * resource, with a neutral okay button.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

@Composable
internal fun MainActivity.ComposableVehicleStatusDialog(
    navBarNavController: NavHostController,
    vin: String,
    error: String,
) {
    VehicleStatusDialog(
        onDismiss = remember(navBarNavController) { { navBarNavController.popBackStack() } },
        text = {
            Text(
                text = stringResource(R.string.str_vehicle_status_dialog_body1, vin, error),
            )
        },
        dismissButton = { DismissButton(navBarNavController) },
    )
}

/**
 * The okay button and the dialog's own dismissal both call popBackStack on the same controller, so
 * either way of closing the dialog takes the same navigation step.
 */
@Composable
private fun MainActivity.DismissButton(navBarNavController: NavHostController) {
    DialogButton(
        label = stringResource(R.string.str_okay),
        onClick = remember(navBarNavController) { { navBarNavController.popBackStack() } },
        style = ButtonStyle.Neutral,
    )
}
