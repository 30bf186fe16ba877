/*
 * Shows one line of text loaded from a string resource, with default text styling.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun CreateVehicleDialogMessage() {
  Text(text = stringResource(2131756780))
}
