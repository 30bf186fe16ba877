/*
 * Shows the destructive "don't save" button of the data-loss dialog. Tapping it leaves the page
 * through navigateUp and then sets the shared showConfirmDataLossDialog flag to false.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.logbook.R

internal class AddLogPageLeaveButton(
    private val navigateUp: () -> Unit,
    private val showConfirmDataLossDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The lambda is keyed on navigateUp, so a new navigation callback replaces the remembered
        // one.
        DialogButton(
            text = stringResource(R.string.log_entry_dont_save),
            onClick = remember(navigateUp) { {
                // Navigation runs before the flag is reset, so the dialog flag is cleared even
                // after the page has been left.
                navigateUp()
                showConfirmDataLossDialog.value = false
            } },
            style = ButtonStyle.Destructive
        )
    }
}
