/*
 * Renders the change-phone-number screen: two phone fields, a submit button and a shared error
 * line, all backed by local saveable state, plus feedback for a view-model event supplied by the
 * caller. Validation runs from two paths, the bottom button and the Go key on the confirm field.
 * Each path clears all three error strings, flags every field that fails isValidPhoneNumber, and
 * only when both pass compares the two values. It then either shows a mismatch message or hands
 * the number to phoneNumberSubmitted. The caller owns the event; this page shows a dialog or a
 * loading indicator for it and calls clearEvent to drop it.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.extensions.isValidPhoneNumber
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel
import kotlinx.coroutines.delay

@Composable
internal fun SettingsChangePhonePage(
  onBackPressed: () -> Unit,
  phoneSettingState: PhoneSettingViewModel.State,
  event: PhoneSettingViewModel.Event?,
  phoneNumberSubmitted: (String) -> Unit,
  clearEvent: () -> Unit,
) {
  // The text and error strings use rememberSaveable, so they survive configuration changes. An
  // empty error string means no error, and ifEmpty turns it into null for the field.
  val phone = rememberSaveable { mutableStateOf("") }
  val phoneError = rememberSaveable { mutableStateOf("") }
  val focusManager = LocalFocusManager.current
  // Only the new-number field takes this requester. The confirm field is reached through
  // moveFocus(Down) from the first field's Next action.
  val focusRequester = remember { FocusRequester() }
  val confirmPhone = rememberSaveable { mutableStateOf("") }
  val confirmError = rememberSaveable { mutableStateOf("") }
  // Holds the mismatch message shown under the fields. Both validation paths clear it, but typing
  // in either field does not.
  val commonError = rememberSaveable { mutableStateOf("") }

  GenericScaffold(
    topBar = {
      GenericTopBar(
        title = stringResource(R.string.change_phone_number),
        onBackPressed = onBackPressed,
      )
    },
    bottomBar = {
      GenericButton(
        text = stringResource(R.string.submit),
        onClick = {
          commonError.value = ""
          phoneError.value = ""
          confirmError.value = ""
          if (!phone.value.isValidPhoneNumber()) {
            phoneError.value = "Invalid Phone Number"
          }
          if (!confirmPhone.value.isValidPhoneNumber()) {
            confirmError.value = "Invalid Phone Number"
          }

          if (phoneError.value.isBlank() && confirmError.value.isBlank()) {
            // Runs only after both values pass isValidPhoneNumber. The strings are compared
            // exactly as typed, so any difference in characters counts as a mismatch.
            if (phone.value != confirmPhone.value) {
              commonError.value = "Does Not Match"
              // Leaves only the onClick lambda, so phoneNumberSubmitted is skipped while the
              // mismatch message stays visible.
              return@GenericButton
            }
            phoneNumberSubmitted(phone.value)
          }
        },
        modifier = Modifier.fillMaxWidth(),
        style = ButtonStyle.Confirmation
      )
    }
  ) {
    // Tapping outside the fields clears the focus
    ScrollableColumn(
      modifier = Modifier.fillMaxSize().padding(Dimensions.STANDARD_PADDING).pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
    ) {
      // The current-number line and its spacer sit inside let, so neither takes space when the
      // state has no number.
      phoneSettingState.currentPhoneNumber?.let { currentPhoneNumber ->
        Text(
          text = stringResource(id = R.string.current_phone, currentPhoneNumber),
          modifier = Modifier.fillMaxWidth(),
          fontSize = 18.sp,
          textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING * 2))
      }
      // Each keystroke clears this field's error, so a flagged field loses its message as soon as
      // the user edits it.
      GenericTextField(
        text = phone.value,
        hint = stringResource(id = R.string.new_phone),
        onValueChange = {
          phone.value = it
          phoneError.value = ""
        },
        errorText = phoneError.value.ifEmpty { null },
        onNext = {
          focusManager.moveFocus(FocusDirection.Down)
        },
        focusRequester = focusRequester,
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Phone,
        color = MaterialTheme.colorScheme.onSurface
      )

      Spacer(Modifier.height(Dimensions.STANDARD_PADDING * 2))

      // Pressing Go here clears focus and then runs the same checks as the bottom button.
      GenericTextField(
        text = confirmPhone.value,
        hint = stringResource(R.string.confirm_new_phone),
        onValueChange = {
          confirmPhone.value = it
          confirmError.value = ""
        },
        errorText = confirmError.value.ifEmpty { null },
        onDone = {
          focusManager.clearFocus()
          commonError.value = ""
          phoneError.value = ""
          confirmError.value = ""
          if (!phone.value.isValidPhoneNumber()) {
            phoneError.value = "Invalid Phone Number"
          }
          if (!confirmPhone.value.isValidPhoneNumber()) {
            confirmError.value = "Invalid Phone Number"
          }

          if (phoneError.value.isBlank() && confirmError.value.isBlank()) {
            if (phone.value != confirmPhone.value) {
              commonError.value = "Does Not Match"
              // Leaves only the onDone lambda, so the mismatched number is not submitted.
              return@GenericTextField
            }
            phoneNumberSubmitted(phone.value)
          }
        },
        imeAction = ImeAction.Go,
        keyboardType = KeyboardType.Phone,
        color = MaterialTheme.colorScheme.onSurface
      )

      Spacer(Modifier.height(Dimensions.STANDARD_PADDING * 2))

      // Shows the mismatch message in a fixed red, centred under the fields.
      Text(
        text = commonError.value,
        modifier = Modifier.fillMaxWidth(),
        color = Color(0xFFFF0033),
        textAlign = TextAlign.Center,
      )

      // With Unit as the key, this runs once when the column enters composition. It waits 100 ms
      // and then moves focus to the new-number field.
      LaunchedEffect(Unit) {
        delay(100)
        focusRequester.requestFocus()
      }
    }
  }

  // Runs on every recomposition with the current event. Each branch except Loading ends with
  // clearEvent being called, either directly or from the dialog.
  when (event) {
    // Success navigates back first and then asks the caller to clear the event.
    PhoneSettingViewModel.Event.Success -> {
      onBackPressed()
      clearEvent()
    }
    PhoneSettingViewModel.Event.InvalidPhoneError -> {
      // Both tapping outside and the Dismiss button call clearEvent. The dialog disappears once
      // the caller passes a null event.
      GenericDialog(
        title = { Text("Invalid Phone Number") },
        text = { Text("Please enter a valid phone number.") },
        onDismissRequest = clearEvent,
        confirmButton = {
          DialogButton(
            text = stringResource(R.string.dismiss),
            onClick = clearEvent,
            style = ButtonStyle.Neutral
          )
        },
        icon = {},
      )
    }
    // This branch never calls clearEvent, so the loading dialog stays until the caller supplies a
    // different event.
    PhoneSettingViewModel.Event.Loading -> {
      LoadingDialog()
    }
    PhoneSettingViewModel.Event.NetworkError -> {
      GenericDialog(
        title = { Text("Network Error") },
        text = { Text("Please check your connection and try again.") },
        onDismissRequest = clearEvent,
        confirmButton = {
          DialogButton(
            text = stringResource(R.string.dismiss),
            onClick = clearEvent,
            style = ButtonStyle.Neutral
          )
        },
        icon = {},
      )
    }
    // With no event, nothing extra is drawn over the form.
    null -> {}
  }
}
