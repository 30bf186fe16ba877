/*
 * Renders the neutral dismiss button of the delete-account dialog; its click resolves the lazily
 * supplied view model and clears that model's pending event.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.viewmodels.DeleteAccountViewModel
import kotlin.Lazy

@Composable
fun DeleteAccountDialogButton(deleteAccountViewModel: Lazy<DeleteAccountViewModel>) {
  DialogButton(
    text = stringResource(R.string.dismiss),
    style = ButtonStyle.Neutral,
    onClick =
      remember(deleteAccountViewModel) { {
        clearDeleteAccountEvent(deleteAccountViewModel)
      } }
  )
}

/**
 * The Lazy is read only here, on click, so building the button never creates the view model.
 */
private fun clearDeleteAccountEvent(deleteAccountViewModel: Lazy<DeleteAccountViewModel>) {
  deleteAccountViewModel.value.clearEvent()
}
