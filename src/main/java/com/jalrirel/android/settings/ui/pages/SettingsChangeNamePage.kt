/*
 * Shows a page where the user types a new name, checks it locally, and passes it to the caller
 * through onNameSubmitted, with the outcome coming back as the event parameter. The typed text and
 * its error message live in saveable state, so they survive recreation. The bottom button and the
 * keyboard's done action both use the same submit helper. After the form, the current event picks
 * an overlay: a loading dialog, a network error dialog that clears the event, or, on success,
 * going back and then clearing the event.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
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
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel.Event
import kotlinx.coroutines.delay

@Composable
fun SettingsChangeNamePage(
    onBackPressed: () -> Unit,
    nameSettingState: NameSettingViewModel.State,
    event: Event?,
    onNameSubmitted: (String) -> Unit,
    clearEvent: () -> Unit,
) {
    // The FocusRequester is remembered so the same instance connects the text field and the effect
    // that focuses it.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the draft name and its error across configuration changes; an empty
    // error string means there is no error.
    var name by rememberSaveable { mutableStateOf("") }
    var nameError by rememberSaveable { mutableStateOf("") }

    // Validates the entered name and only forwards it when it passes
    fun submit() {
        // The old error is cleared first, so a name that passes leaves no stale message behind.
        nameError = ""
        if (name.isBlank()) {
            nameError = "Cannot be empty"
            return
        }
        // The blank check runs first and nothing is trimmed, so "  " gives "Cannot be empty", "a"
        // gives "Too short", and " a" passes with a length of 2.
        if (name.length < 2) {
            nameError = "Too short"
            return
        }
        onNameSubmitted(name)
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.change_name),
                onBackPressed = onBackPressed,
            )
        },
        bottomBar = {
            GenericButton(
                modifier = Modifier.imePadding(),
                text = stringResource(R.string.submit),
                style = ButtonStyle.Confirmation,
                onClick = { submit() },
            )
        }
    ) {
        ScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimensions.STANDARD_PADDING)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { focusManager.clearFocus() }
                    )
                }
        ) {
            // The current-name line and its spacer appear only when the state's currentName is not
            // null.
            nameSettingState.currentName?.let {
                Text(
                    text = stringResource(
                        R.string.current_name,
                        it,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(Dimensions.STANDARD_PADDING * 2))
            }
            // Every edit also clears the error, so a message from a failed submit goes away on the
            // next keystroke. ifEmpty turns the empty string into null, which means no error text
            // is shown.
            GenericTextField(
                text = name,
                hint = stringResource(R.string.new_name),
                onValueChange = {
                    name = it
                    nameError = ""
                },
                errorText = nameError.ifEmpty { null },
                onDone = {
                    focusManager.clearFocus()
                    submit()
                },
                focusRequester = focusRequester,
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Ascii,
                maxLines = 1,
            )

            // Keyed on Unit, this effect runs once when the column first enters composition, not
            // on every recomposition. It waits 100 ms and then asks the field for focus.
            LaunchedEffect(Unit) {
                delay(100)
                focusRequester.requestFocus()
            }
        }
    }
    // A null event draws nothing, and each non-null event stays in effect until clearEvent is
    // called.
    when (event) {
        Event.Loading -> LoadingDialog()
        // Success is handled during composition rather than in a callback. It calls onBackPressed
        // and then clearEvent, so navigation starts before the event is reset.
        Event.Success -> {
            onBackPressed()
            clearEvent()
        }

        // Dismissing the dialog and tapping OK both call clearEvent, and that is what closes it.
        Event.NetworkError -> {
            GenericDialog(
                title = {
                    Text(text = stringResource(R.string.network_issue_title))
                },
                text = {
                    Text(text = stringResource(R.string.network_error_message))
                },
                onDismissRequest = clearEvent,
                confirmButton = {
                    TextButton(
                        onClick = clearEvent,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = Color(0xff879299),
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ok)
                        )
                    }
                },
                icon = {},
            )
        }

        null -> {}
    }
}
