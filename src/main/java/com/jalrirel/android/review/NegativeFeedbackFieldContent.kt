/*
 * Shows a centered prompt above a multi-line text field for negative feedback, keeping the text in
 * a MutableState the caller owns. Because every edit is written directly into that state, code
 * holding the same state sees the current text without extra wiring. The caller supplies focus
 * handling: the requester lets it put focus into the field, and the field's keyboard action drops
 * focus through the given focus manager.
 */
package com.jalrirel.android.review

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.genericTextFieldColors
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor

@Composable
private fun NegativeFeedbackFieldContent(
    feedback: MutableState<String>,
    localFocusManager: FocusManager,
    focusRequester: FocusRequester,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Padding applied to an empty Spacer gives it a size of twice that padding, creating the
        // gap above the prompt.
        Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
        Text(text = stringResource(R.string.please_tell_us_more))
        Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
        // The field ranges from three to five visible lines and capitalizes sentences as they are
        // typed.
        GenericTextField(
            value = feedback.value,
            placeholder = stringResource(R.string.type_your_feedback_here),
            onValueChange = {
            feedback.value = it
        },
            onAction = {
            localFocusManager.clearFocus()
        },
            focusRequester = focusRequester,
            keyboardCapitalization = KeyboardCapitalization.Sentences,
            colors = genericTextFieldColors(false, surfaceOnDialogColor),
            minLines = 3,
            maxLines = 5,
        )
    }
}
