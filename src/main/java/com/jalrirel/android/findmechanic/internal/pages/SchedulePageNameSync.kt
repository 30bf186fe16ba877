package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel

/** Copies the scheduling state's name and phone number into the text fields, with the cursor at the end. */
internal fun syncNameAndPhone(
  state: ScheduleViewModel.State,
  nameDelegate: MutableState<TextFieldValue>,
  phoneDelegate: MutableState<TextFieldValue>,
) {
  // Any other state throws ClassCastException here, so call this only while scheduling.
  state as ScheduleViewModel.State.Scheduling
  // The cursor sits after the last character, e.g. "Ann" gives TextRange(3).
  nameDelegate.value = nameDelegate.value.copy(text = state.name, selection = TextRange(state.name.length))
  phoneDelegate.value =
    phoneDelegate.value.copy(text = state.phoneNumber, selection = TextRange(state.phoneNumber.length))
}
