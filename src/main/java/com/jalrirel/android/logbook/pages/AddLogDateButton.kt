/*
 * Renders the button that opens the date picker for a log entry. While date is null the label asks
 * the user to pick a date. Once a date is set, the label shows it through formatted() inside the
 * log_date string. A click clears focus so no text field stays focused, then sets showDateDialog
 * to true. Nothing in this file ever sets it back to false.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbook.formatted
import java.time.Instant

@Composable
internal fun AddLogDateButton(
    localFocusManager: FocusManager,
    date: MutableState<Instant?>,
    showDateDialog: MutableState<Boolean>,
) {
    GenericButton(
        text = date.value
            ?.let { stringResource(R.string.log_date, it.formatted()) }
            ?: stringResource(R.string.log_entry_select_date),
        onClick = {
            localFocusManager.clearFocus()
            showDateDialog.value = true
        },
        style = ButtonStyle.Confirmation,
        fontWeight = FontWeight.Bold
    )
}
