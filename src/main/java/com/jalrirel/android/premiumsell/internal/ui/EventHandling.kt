/*
 * Turns a pending view-model event into UI. Only the null-user error has a visual form: a modal
 * dialog whose dismissal clears the event.
 */
package com.jalrirel.android.premiumsell.internal.ui

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel

/**
 * Tapping outside the dialog and pressing its button both call onDismiss, so either path clears
 * the event.
 */
@Composable
private fun ErrorDialog(
    @StringRes messageString: Int,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(Color.LightGray),
                content = ComposableSingletonsEventHandling.lambda1,
            )
        },
        title = ComposableSingletonsEventHandling.lambda2,
        text = {
            Text(stringResource(messageString))
        },
        containerColor = Color.White,
    )
}

@Composable
fun EventHandling(
    event: PremiumSellViewModel.Event?,
    clearEvent: () -> Unit,
) {
    // A null event and every event other than UserNullError render nothing. The dialog stays on
    // screen only while the caller keeps passing a UserNullError.
    when (event) {
        is PremiumSellViewModel.Event.UserNullError -> {
            // clearEvent serves as the dismiss action, so closing the dialog is what removes the
            // event.
            ErrorDialog(R.string.null_user_error, clearEvent)
        }

        else -> Unit
    }
}
