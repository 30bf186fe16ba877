/*
 * Renders a dialog button that launches the given suspend support action in the caller's coroutine
 * scope, then dismisses at once without waiting for that action to finish.
 */
package com.jalrirel.android.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AppSupportButton(
    coroutineScope: CoroutineScope,
    appSupportAction: suspend () -> Unit,
    onDismiss: () -> Unit,
) {
    DialogButton(
        text = stringResource(R.string.app_support),
        onClick = {
            coroutineScope.launch { appSupportAction() }
            onDismiss()
        }
    )
}
