/*
 * Renders a retry button for a network-error dialog that dismisses the dialog and then resubmits
 * through onSubmitVin, but only when the error allows a retry.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.vehicleui.R

internal class RetryDialogContent(
    private val vinEntryDialog: VinEntryDialog,
    private val dismissDialog: () -> Unit,
    private val onSubmitVin: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Precondition: vinEntryDialog must be a NetworkError, or the cast throws; when withRetry
        // is false no button is emitted.
        if (!(vinEntryDialog as VinEntryDialog.NetworkError).withRetry) {
            return
        }
        DialogButton(
            text = stringResource(R.string.retry),
            onClick = { dismissDialog(); onSubmitVin() },
        )
    }
}
