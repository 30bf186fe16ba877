/*
 * Tells the user that the email can be changed through support, and offers to start that contact.
 * The support address is formatted into the body text. Confirming runs the caller's emailSupport
 * and then closes the dialog through onDismiss.
 */
package com.jalrirel.android.settings.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.settings.R

@Composable
fun UpdateEmailDialog(
    onDismiss: () -> Unit,
    emailSupport: () -> Unit,
) {
    GenericDialog(
        title = { Text(stringResource(R.string.update_email)) },
        text = {
            Text(
                stringResource(
                    R.string.update_email_contact_support,
                    stringResource(R.string.support_email),
                )
            )
        },
        onDismissRequest = onDismiss,
        dismissButton = {
            DialogButton(
                text = stringResource(R.string.dismiss),
                onClick = onDismiss,
                style = ButtonStyle.Neutral,
            )
        },
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.email_support),
                onClick = {
                    emailSupport()
                    onDismiss()
                },
                style = ButtonStyle.Confirmation,
            )
        },
    )
}
