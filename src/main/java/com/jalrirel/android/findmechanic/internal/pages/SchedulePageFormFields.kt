/*
 * Stacks a name field and a phone field, split by a divider, whose text and error messages live in
 * caller-owned states. Typing in either field clears that field's error. The keyboard's Next on
 * the name field moves focus down to the phone field, and Done on the phone field clears focus.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.genericTextFieldColors
import com.jalrirel.android.extensions.isValidSimplePhoneNumber
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.findmechanic.R

@Composable
internal fun SchedulePageFormFields(
  localFocusManager: FocusManager,
  focusRequester: FocusRequester,
  nameDelegate: MutableState<TextFieldValue>,
  nameErrorDelegate: MutableState<String>,
  phoneDelegate: MutableState<TextFieldValue>,
  phoneErrorDelegate: MutableState<String>,
) {
  Column {
    // Uses the caller's focusRequester, so the caller can move focus to the name field; the phone
    // field below has its own remembered requester that nothing else holds.
    GenericTextField(
      modifier = Modifier.padding(Dimensions.SMALL_PADDING),
      value = nameDelegate.value,
      label = stringResource(R.string.name),
      onTextChange = remember {
        { newName: TextFieldValue ->
          nameErrorDelegate.value = ""
          // The error is cleared before the text is stored, so any validation message goes away on
          // the first edit.
          nameDelegate.value = newName
        }
      },
      supportingText = nameErrorDelegate.value.nullIfBlank()?.toString(),
      onNextClicked = remember(localFocusManager) { { localFocusManager.moveFocus(FocusDirection.Down) } },
      focusRequester = focusRequester,
      keyboardImeAction = ImeAction.Next,
      keyboardCapitalization = KeyboardCapitalization.Words,
      colors = genericTextFieldColors(false, Color.White),
    )
    GenericHorizontalDivider()
    // Like the name field, this field shows supporting text only when nullIfBlank returns a value
    // for the stored error string.
    GenericTextField(
      modifier = Modifier.padding(Dimensions.SMALL_PADDING),
      value = phoneDelegate.value,
      label = stringResource(R.string.repair_pal_schedule_phone),
      onTextChange = remember {
        { newPhone: TextFieldValue ->
          phoneErrorDelegate.value = ""
          // Only accept input that is empty or still a valid phone number
          if (newPhone.text.isEmpty() || newPhone.text.isValidSimplePhoneNumber()) {
            // An edit that fails the check is dropped, so the field keeps its last accepted text,
            // yet its error is still cleared. Empty text always passes, so the user can delete
            // everything.
            phoneDelegate.value = newPhone
          }
        }
      },
      supportingText = phoneErrorDelegate.value.nullIfBlank()?.toString(),
      onDoneClicked = remember(localFocusManager) { { localFocusManager.clearFocus() } },
      focusRequester = remember { FocusRequester() },
      keyboardType = KeyboardType.Number,
      colors = genericTextFieldColors(false, Color.White),
    )
  }
}
