/*
 * Places the name and phone form fields inside a card, forwarding the focus manager, the name
 * field's focus requester and the four caller-owned text and error states without reading or
 * changing them.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.jalrirel.android.componentlibrary.GenericCard

@Composable
internal fun SchedulePageFormCard(
  localFocusManager: FocusManager,
  focusRequester: FocusRequester,
  nameDelegate: MutableState<TextFieldValue>,
  nameErrorDelegate: MutableState<String>,
  phoneDelegate: MutableState<TextFieldValue>,
  phoneErrorDelegate: MutableState<String>,
) {
  GenericCard {
    SchedulePageFormFields(
      localFocusManager,
      focusRequester,
      nameDelegate,
      nameErrorDelegate,
      phoneDelegate,
      phoneErrorDelegate,
    )
  }
}
