/*
 * Shows a confirmation dialog about going back to the email page, and composes it only while
 * visible is true. It keeps no state of its own: Cancel calls onDismissRequest and the confirm
 * button calls onGoBackToEmailPage. Neither button changes visible, so the caller must set it to
 * false to hide the dialog.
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
fun GoBackToEmailPageDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onGoBackToEmailPage: () -> Unit
) {
    if (visible) {
        // GenericDialog is given an empty dismiss lambda, so onDismissRequest is reached only
        // through the Cancel button and never through the dialog's own dismiss path.
        GenericDialog(
            title = { Text(stringResource(R.string.go_back_title)) },
            text = {
                Column {
                    Text(stringResource(R.string.go_back_disclaimer))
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
                    text = stringResource(R.string.go_back_btn),
                    onClick = onGoBackToEmailPage,
                    style = ButtonStyle.Destructive
                )
            }
        )
    }
}
