/*
 * Shows a warning dialog whose body text is picked by useAiMechanicVariantA, with one confirm
 * button that calls the caller's onClick.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.repairtools.R

@Composable
fun DisclaimerDialog(onClick: () -> Unit) {
    // onDismissRequest is an empty lambda, so a dismiss request runs no code here; onClick is the
    // only callback the caller gets back from this dialog.
    GenericDialog(
        title = { Text(stringResource(R.string.warning)) },
        text = { Text(if (useAiMechanicVariantA()) stringResource(R.string.ai_mechanic_experimental_warning_dialog_variant_a) else stringResource(R.string.ai_mechanic_experimental_warning_dialog_variant_b)) },
        onDismissRequest = { },
        confirmButton = { DialogButton(text = stringResource(R.string.i_understand), onClick = onClick) }
    )
}
