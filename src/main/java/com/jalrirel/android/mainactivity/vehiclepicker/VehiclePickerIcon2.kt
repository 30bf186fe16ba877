/*
 * Draws a vector drawable resource as an icon at 35 dp, with the same fixed tint as the other
 * picker icons.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

@Composable
fun VehiclePickerIcon2() {
  // vectorResource loads the drawable by its raw resource ID, and the tint recolors the drawable
  // in place of its own fill colors.
  Icon(imageVector = ImageVector.vectorResource(id = 2131165599), contentDescription = null, modifier = Modifier.size(size=35.dp), tint = Color(4280659534L))
}
