/*
 * Shows the shared top bar, whose close action checks the page state before leaving the screen.
 */
package com.jalrirel.android.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericTopBar

@Composable
fun CfcFeedbackTopBar(exit: () -> Unit, pageState: MutableState<PageState>) {
    // The remember key is exit only; pageState is read when close runs, so its value at that
    // moment decides the outcome.
    GenericTopBar(
        title = stringResource(R.string.close),
        onClose = remember(exit) { { pageState.invokeExitIfNotPosting(exit) } },
    )
}

// Closing is ignored while the rating is being posted.
private fun MutableState<PageState>.invokeExitIfNotPosting(exit: () -> Unit) {
    if (value !is PageState.Posting) exit()
}
