/*
 * Shows an error dialog for a VIN that could not become a vehicle, using the "vin" and "error"
 * arguments of the dialog's back-stack entry. If either argument is absent, it pops the back stack
 * instead of drawing anything. The dialog's OK button pops the back stack to close it.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

@Composable
internal fun MainActivityErrorDialogContent(
    navBackStackEntry: NavBackStackEntry,
    navBarNavController: NavHostController,
) {
    val vin = navBackStackEntry.arguments?.getString("vin")
    val errorMessage = navBackStackEntry.arguments?.getString("error")
    // Both arguments are needed to build the message, so a missing one means there is nothing to
    // show.
    if (vin == null || errorMessage == null) {
        navBarNavController.popBackStack()
    } else {
        // Dismiss requests get an empty callback here, so this code closes the dialog only through
        // the confirm button.
        GenericDialog(
            {
                Text(stringResource(id = R.string.error_dialog_title))
            },
            {
                MainActivityErrorText(vin, errorMessage)
            },
            onDismissRequest = {},
            confirmButton = {
                MainActivityErrorDismiss(navBarNavController = navBarNavController)
            },
        )
    }
}

/** The message, for the VIN that could not be made into a vehicle. */
@Composable
private fun MainActivityErrorText(vin: String, errorMessage: String) {
    // For example, error "Lookup failed" and VIN "ABC" give "Lookup failed (ABC)".
    Text("$errorMessage ($vin)")
}

@Composable
private fun MainActivityErrorDismiss(navBarNavController: NavHostController) {
    DialogButton(text = stringResource(R.string.ok), onClick = { navBarNavController.popBackStack() })
}
