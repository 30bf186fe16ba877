/*
 * Renders a dialog button labelled with the contact_support string; a click calls dismissDialog
 * first and then vinDetailsMissingEmailSupport, in that order.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.vehicleui.R

internal class ContactSupportDialogContent(
    private val dismissDialog: () -> Unit,
    private val vinDetailsMissingEmailSupport: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        DialogButton(
            text = stringResource(R.string.contact_support),
            onClick = { dismissDialog(); vinDetailsMissingEmailSupport() },
        )
    }
}
