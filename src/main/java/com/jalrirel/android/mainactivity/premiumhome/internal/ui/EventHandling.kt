package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

/**
 * Both a dismiss request and the OK button call onDismiss. messageString must be a string resource
 * ID.
 */
@Composable
private fun ErrorDialog(messageString: Int, onDismiss: () -> Unit) {
    GenericDialog(
        title = {
            Text(stringResource(R.string.title_oops))
        },
        text = {
            Text(stringResource(messageString))
        },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(text = stringResource(R.string.action_ok), style = ButtonStyle.Neutral, onClick = onDismiss)
        }
    )
}

@Composable
internal fun EventHandling(event: PremiumHomeViewModel.Event?, clearEvent: () -> Unit, userSubscribed: () -> Unit) {
    // A null or unlisted event shows nothing. Each dialog stays up until clearEvent removes the
    // event.
    when(event) {
        is PremiumHomeViewModel.Event.BillingFlowFailed -> {
            when(event.errorType) {
                PremiumHomeViewModel.Event.BillingFlowFailed.ErrorType.USER_ALREADY_OWNS -> ErrorDialog(R.string.error_user_already_owns, clearEvent)
                PremiumHomeViewModel.Event.BillingFlowFailed.ErrorType.UNKNOWN -> ErrorDialog(R.string.error_unknown_payment_failure, clearEvent)
                // A cancelled purchase shows no dialog and leaves the event uncleared.
                PremiumHomeViewModel.Event.BillingFlowFailed.ErrorType.USER_CANCELLED -> {}
            }
        }
        // Runs during composition, so it repeats on each recomposition while this event is still
        // passed in.
        PremiumHomeViewModel.Event.UserSubscribed -> userSubscribed()
        is PremiumHomeViewModel.Event.UserIsNull -> ErrorDialog(R.string.error_unknown, clearEvent)
        else -> {}
    }
}
