/*
 * Shows a spinner under the same diagnostic report top bar used by the error page, with back
 * presses forwarded to the dispatcher. It takes no arguments and has no state.
 */
package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.diagnosticreport.R

@Composable
fun LoadingPage() {
    // This is null when no dispatcher owner is in the composition, which makes back a no-op.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.diagnostic_report),
                onBackPressed = {
                    dispatcher?.onBackPressed()
                }
            )
        },
        content = {
            CircularProgressIndicator()
        }
    )
}
