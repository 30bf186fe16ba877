/*
 * Shows a string resource as text that spans the full available width and is centered within it.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
fun CreateVehicleDialogTitle() {
  // textAlign only has an effect because fillMaxWidth gives the text the whole width; text that
  // only wraps its content has no room to center in.
  Text(text = stringResource(2131756771), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
}
