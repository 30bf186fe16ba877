/*
 * Shows a confirmation dialog offering to resend a code, and composes it only while visible is
 * true. Cancel calls onDismissRequest and the confirm button calls onResendCode. The composable
 * keeps no state, so the caller must set visible to false to hide it.
 */
package com.jalrirel.android.usersetup.internal.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.usersetup.R

@Composable
internal fun ResendCodeDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onResendCode: () -> Unit,
    email: String
) {
    if (visible) {
        // GenericDialog gets an empty dismiss lambda here too, so only the Cancel button reaches
        // onDismissRequest.
        GenericDialog(
            title = { Text(stringResource(R.string.resend_code_title)) },
            text = {
                Column {
                    // email is passed as the format argument of the resend_code string resource,
                    // so the message shown includes that address.
                    Text(stringResource(R.string.resend_code, email))
                }
            },
            onDismissRequest = {},
            dismissButton = {
                DialogButton(
                    text = stringResource(R.string.cancel),
                    onClick = onDismissRequest,
                    style = ButtonStyle.Neutral
                )
            },
            confirmButton = {
                DialogButton(
                    text = stringResource(R.string.resend_code_btn),
                    onClick = onResendCode,
                    style = ButtonStyle.Destructive
                )
            }
        )
    }
}
