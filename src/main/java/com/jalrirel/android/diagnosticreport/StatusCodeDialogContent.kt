/*
 * Provides the dialog's OK button, which pops the navigation back stack to close the dialog.
 */
package com.jalrirel.android.diagnosticreport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import androidx.navigation.NavHostController

internal class StatusCodeDialogContent(
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // The click handler is remembered per navController, and popBackStack removes the top
        // entry, which is the dialog while it is the current destination.
        DialogButton(
            text = stringResource(R.string.ok),
            onClick = remember(navController) { { navController.popBackStack() } },
            style = ButtonStyle.Confirmation,
        )
    }
}
