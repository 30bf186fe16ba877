/*
 * Shows the logout confirmation dialog as a navigation destination. Dismissing pops the back
 * stack. Confirming calls logoutClicked on the view model from Kodein and makes no back-stack
 * change here.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.settings.ui.components.LogoutDialog
import com.jalrirel.android.settings.viewmodels.LogoutSettingViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

class LogoutRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The view model is looked up from the DI container of the current composition.
        val logoutViewModel by localDI().instance<LogoutSettingViewModel>()

        LogoutDialog(
            onDismiss = { navigateBack(navController) },
            onLogoutConfirmed = { logoutViewModel.logoutClicked() },
        )
    }

    companion object {
        fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }
    }
}
