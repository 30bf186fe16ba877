/*
 * Renders a dialog button labelled with the app_support string; a click calls dismissDialog first
 * and then goToAppSupport, so the follow-up always runs after the dismissal call.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.vehicleui.R

internal class AppSupportDialogContent(
    private val dismissDialog: () -> Unit,
    private val goToAppSupport: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        DialogButton(
            text = stringResource(R.string.app_support),
            onClick = { dismissDialog(); goToAppSupport() },
        )
    }
}
