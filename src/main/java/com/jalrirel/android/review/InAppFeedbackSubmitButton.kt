/*
 * Renders a confirmation-style submit button that hands the rating and feedback text to the
 * callback, reading both when clicked.
 */
package com.jalrirel.android.review

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton

@Composable
private fun InAppFeedbackSubmitButton(
    rating: MutableIntState,
    inAppFeedbackSubmitted: (Int, String) -> Unit,
    feedback: MutableState<String>,
) {
    DialogButton(
        text = stringResource(R.string.submit_review),
        buttonStyle = ButtonStyle.Confirmation,
        isEnabled = rating.intValue > 0,
        onClick = { inAppFeedbackSubmitted(rating.intValue, feedback.value) }
    )
}
