/*
 * Renders the input for a custom log type. Each edit is written directly into the caller's
 * otherType state. A null value is shown as an empty field, no error text is passed, and Done only
 * clears focus, so whatever was typed is kept without any check.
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
internal fun AddLogTypeFieldCard(
    otherType: MutableState<String?>,
    localFocusManager: FocusManager,
) {
    // Words capitalization asks the keyboard to capitalize the first letter of each word. The
    // notes and cost fields use Characters instead.
    GenericTextField(
        modifier = Modifier
            .padding(Dimensions.SMALL_PADDING),
        text = otherType.value.orEmpty(),
        hint = stringResource(R.string.log_entry_log_type),
        onValueChange = { otherType.value = it },
        onDone = { localFocusManager.clearFocus() },
        imeAction = ImeAction.Done,
        capitalization = KeyboardCapitalization.Words,
    )
}
