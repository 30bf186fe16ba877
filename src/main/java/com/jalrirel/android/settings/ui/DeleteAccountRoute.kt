/*
 * Shows the account-deletion confirmation dialog as a navigation destination, with its view model
 * taken from the Kodein container of the current composition. Dismissing pops the back stack.
 * Confirming pops the dialog and then asks the view model to delete the user.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.settings.ui.components.DeleteAccountDialog
import com.jalrirel.android.settings.viewmodels.DeleteAccountViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

class DeleteAccountRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val deleteAccountViewModel by localDI().instance<DeleteAccountViewModel>()

        DeleteAccountDialog(
            onDismiss = { navigateBack(navController) },
            onDeleteAccountConfirmed = { deleteAccount(navController, deleteAccountViewModel) }
        )
    }

    companion object {
        fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }

        /**
         * The dialog entry is popped before deleteUser is called, so the dialog has already left
         * the back stack when the deletion request starts.
         */
        fun deleteAccount(navController: NavHostController,deleteAccountViewModel: DeleteAccountViewModel) {
            navController.popBackStack()
            deleteAccountViewModel.deleteUser()
        }
    }
}
