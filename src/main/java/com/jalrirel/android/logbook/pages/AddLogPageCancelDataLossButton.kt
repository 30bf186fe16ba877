/*
 * Shows the neutral Cancel button of the data-loss dialog. Tapping it only sets the shared
 * showConfirmDataLossDialog flag to false, which closes the dialog and keeps the user on the page
 * with their input.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.logbook.R

internal class AddLogPageCancelDataLossButton(
    private val showConfirmDataLossDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The click lambda is remembered without keys, so recompositions pass the same instance to
        // DialogButton.
        DialogButton(
            text = stringResource(R.string.cancel),
            onClick = remember { { showConfirmDataLossDialog.value = false } },
            style = ButtonStyle.Neutral
        )
    }
}
