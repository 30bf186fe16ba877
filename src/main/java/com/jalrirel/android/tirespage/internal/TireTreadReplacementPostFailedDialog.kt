/*
 * Shows an error dialog after a tire tread post fails, offering Retry and Cancel. A dismiss
 * request and the Cancel button both go to onDismiss, while Retry goes to onRetryPost.
 */
package com.jalrirel.android.tirespage.internal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.tirespage.R

/**
 * Holds no state of its own, so the caller decides when the dialog shows by composing this
 * function or leaving it out.
 */
@Composable
internal fun TireTreadReplacementPostFailedDialog(
    onRetryPost: () -> Unit,
    onDismiss: () -> Unit
) = GenericDialog(
    onDismissRequest = onDismiss,
    text = {
        Text(stringResource(R.string.tire_tread_post_error_dialog))
    },
    dismissButton = {
        DialogButton(
            text = stringResource(R.string.cancel),
            onClick = onDismiss,
            style = ButtonStyle.Neutral
        )
    },
    confirmButton = {
        DialogButton(
            text = stringResource(R.string.retry),
            onClick = onRetryPost,
            style = ButtonStyle.Destructive
        )
    }
)
