/*
 * Shows the release notes page as a navigation destination. The page's dismissal callback pops the
 * back stack.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.jalrirel.android.settings.ui.pages.SettingsReleaseNotesPage

class ReleaseNotesRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        SettingsReleaseNotesPage(
            onDismiss = { navigateBack(navController) })
    }

    companion object {
        /**
         * Pops whatever entry is on top, which is this page when the call comes from its
         * dismissal.
         */
        fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }
    }
}
