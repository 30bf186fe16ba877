/*
 * Shows the update-email dialog as a navigation destination. Dismissing pops the back stack. The
 * support action is the emailSupport lambda supplied when the route is built; it is passed
 * straight to the dialog and does not pop anything.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.settings.ui.components.UpdateEmailDialog

class UpdateEmailRoute(
    private val navController: NavHostController,
    private val emailSupport: () -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        UpdateEmailDialog(
            onDismiss = { navigateBack(navController) },
            emailSupport = emailSupport,
        )
    }

    companion object {
        fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }
    }
}
