/*
 * Wraps the post-feedback button in the shared bottom bar and hands it the posting callback.
 */
package com.jalrirel.android.feedback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericBottomBar

@Composable
fun AnimatedVisibilityScope.CfcFeedbackPostBottomBar(postFeedback: () -> Unit) {
    GenericBottomBar {
        CfcFeedbackPostFeedbackButton(postFeedback)
    }
}
