/*
 * Shows a retry dialog when the view model reports that posting or deleting a wiper replacement
 * failed. EventHandling picks the retry action from the event type and passes it, with the dismiss
 * callback, to one shared dialog. That dialog's confirm button runs the retry, and both its cancel
 * button and a dismiss request run onDismiss. The dialog stays on screen for as long as the caller
 * keeps composing EventHandling with that event.
 */
package com.jalrirel.android.wiperspage.internal.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wiperspage.R
import com.jalrirel.android.wiperspage.internal.WipersViewModel

@Composable
internal fun EventHandling(
    event: WipersViewModel.Event,
    onRetryPost: (WiperReplacementRequest) -> Unit,
    onRetryDelete: (WiperReplacement) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each branch captures the event's payload in the retry lambda, so Retry resends that same
    // request or deletes that same wiper.
    when (event) {
        is WipersViewModel.Event.WiperReplacementPostFailed -> {
            WiperReplacementFailedDialog(
                onRetry = { onRetryPost(event.request) },
                onDismiss = onDismiss
            )
        }

        is WipersViewModel.Event.WiperReplacementDeleteFailed -> {
            WiperReplacementFailedDialog(
                onRetry = { onRetryDelete(event.wiper) },
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
private fun WiperReplacementFailedDialog(
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    // Clicking Retry only calls onRetry and does not close the dialog by itself.
    GenericDialog(
        title = {
            Text(
                text = stringResource(R.string.network_issue_title)
            )
        },
        text = {
            Text(
                text = stringResource(R.string.wiper_page_post_failed_alert)
            )
        },
        onDismissRequest = onDismiss,
        dismissButton = {
            DialogButton(
                text = stringResource(R.string.cancel),
                onClick = onDismiss,
                style = com.jalrirel.android.componentlibrary.ButtonStyle.Neutral
            )
        },
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.retry),
                onClick = onRetry,
                style = com.jalrirel.android.componentlibrary.ButtonStyle.Destructive
            )
        }
    )
}
