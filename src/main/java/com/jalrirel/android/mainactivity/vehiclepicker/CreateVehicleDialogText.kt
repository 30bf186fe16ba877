/*
 * Shows a single text element whose string comes from an integer resource ID.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun CreateVehicleDialogText() {
  Text(text = stringResource(2131755081))
}
