/*
 * Renders the same bold, uppercased label as VehiclePickerTextButtonLabel, reading the same
 * resource ID and color.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
fun RowScope.VehiclePickerTextButtonLabel2() {
  // uppercase() uses the invariant locale, so the casing does not follow the device language's
  // rules.
  Text(text = stringResource(2131755121).uppercase(), color = Color(4280659534L), fontWeight = FontWeight.Bold)
}
