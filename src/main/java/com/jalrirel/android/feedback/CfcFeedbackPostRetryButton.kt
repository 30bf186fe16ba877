/*
 * Renders a destructive-styled try-again button that runs the posting callback again, with the
 * same text and style as the cache-reload button.
 */
package com.jalrirel.android.feedback

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton

@Composable
fun CfcFeedbackPostRetryButton(postFeedback: () -> Unit) {
    // The remembered lambda is keyed on postFeedback only.
    GenericButton(
        text = stringResource(R.string.try_again),
        leadingIcon = FontWeight.Bold,
        style = ButtonStyle.Destructive,
        onClick = remember(postFeedback) { { postFeedback() } },
    )
}
