/*
 * Shows the destructive Delete button of the delete-confirmation dialog. Tapping it hands the log
 * to deleteLog and then clears showConfirmDeleteDialog.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem

internal class AddLogPageDeleteButton(
    private val log: LogbookItem.Log?,
    private val deleteLog: (LogbookItem.Log) -> Unit,
    private val showConfirmDeleteDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // remember is keyed on log and deleteLog, so a changed log or callback rebuilds the
        // lambda. With a null log, deleteLog is skipped and the tap only closes the dialog.
        DialogButton(
            text = stringResource(R.string.delete),
            onClick = remember(log, deleteLog) { { log?.let(deleteLog); showConfirmDeleteDialog.value = false } }, style = ButtonStyle.Destructive
        )
    }
}
