/*
 * Places the notes field inside a GenericCard and passes on the caller's notes state and focus
 * manager unchanged.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.jalrirel.android.componentlibrary.GenericCard

@Composable
internal fun AddLogNotesSection(
    notes: MutableState<String?>,
    localFocusManager: FocusManager,
) {
    GenericCard {
        AddLogNotesFieldCard(notes, localFocusManager)
    }
}
