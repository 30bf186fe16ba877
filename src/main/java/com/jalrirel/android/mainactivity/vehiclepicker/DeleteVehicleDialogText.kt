/*
 * Shows a single text element read from a string resource, with default styling.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun DeleteVehicleDialogText() {
  Text(text = stringResource(2131756946))
}
