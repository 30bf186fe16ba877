/*
 * Renders the notes input. Each edit is written straight into the caller's notes state, with no
 * validation and no error text. A null value is shown as an empty field. The field shows at least
 * 4 and at most 6 lines, and Done only clears focus.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.logbook.R

@Composable
internal fun AddLogNotesFieldCard(
    notes: MutableState<String?>,
    localFocusManager: FocusManager,
) {
    // Characters capitalization asks the keyboard to capitalize every letter, so notes default to
    // capital letters.
    GenericTextField(
        modifier = Modifier
            .padding(Dimensions.SMALL_PADDING),
        text = notes.value.orEmpty(),
        hint = stringResource(R.string.log_entry_tap_to_enter_notes),
        onValueChange = { notes.value = it },
        onDone = { localFocusManager.clearFocus() },
        imeAction = ImeAction.Done,
        capitalization = KeyboardCapitalization.Characters,
        minLines = 4,
        maxLines = 6
    )
}
