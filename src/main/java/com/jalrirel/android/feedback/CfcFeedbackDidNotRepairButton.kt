/*
 * Renders a confirmation-styled send-feedback button that forwards each click to the given
 * callback.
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
fun CfcFeedbackDidNotRepairButton(didNotRepairFeedback: () -> Unit) {
    // The click lambda is remembered per callback instance, so the button gets a stable onClick
    // until a different callback is passed.
    GenericButton(
        text = stringResource(R.string.send_feedback),
        leadingIcon = FontWeight.Bold,
        style = ButtonStyle.Confirmation,
        onClick = remember(didNotRepairFeedback) { { didNotRepairFeedback() } },
    )
}
