/*
 * Shows the status code explanation as a dialog destination whose title comes from the back stack
 * entry and whose only button closes it.
 */
package com.jalrirel.android.diagnosticreport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

internal class StatusCodeDialog(private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(entry: NavBackStackEntry) {
        // The dismiss handler does nothing, so only the OK button pops this entry.
        GenericDialog(
            title = { IssueTitleContent(entry) },
            text = statusCodeDialogExplanationText,
            onDismissRequest = remember { { Unit } },
            confirmButton = { StatusCodeDialogContent(navController)() },
        )
    }
}
