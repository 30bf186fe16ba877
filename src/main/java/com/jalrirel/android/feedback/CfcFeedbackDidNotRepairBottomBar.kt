/*
 * Places the did-not-repair feedback button inside the shared bottom bar and passes the caller's
 * callback through unchanged.
 */
package com.jalrirel.android.feedback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericBottomBar

@Composable
fun AnimatedVisibilityScope.CfcFeedbackDidNotRepairBottomBar(didNotRepairFeedback: () -> Unit) {
    GenericBottomBar {
        CfcFeedbackDidNotRepairButton(didNotRepairFeedback)
    }
}
