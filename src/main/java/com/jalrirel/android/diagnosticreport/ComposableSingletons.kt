/*
 * Shares one composable lambda that renders the status code dialog's explanation string, resolved
 * from resources each time it composes.
 */
package com.jalrirel.android.diagnosticreport

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val statusCodeDialogExplanationText = @Composable {
    Text(stringResource(R.string.status_code_dialog_explanation_text))
}
