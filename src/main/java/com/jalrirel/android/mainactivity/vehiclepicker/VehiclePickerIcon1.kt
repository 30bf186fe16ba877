/*
 * Draws the rounded Add material icon at 35 dp, tinted with a fixed packed ARGB color.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add

@Composable
fun VehiclePickerIcon1() {
  // A null contentDescription keeps the icon out of accessibility announcements, so any meaning
  // has to come from the content around it.
  Icon(imageVector = Icons.Rounded.Add, contentDescription = null, modifier = Modifier.size(size=35.dp), tint = Color(4280659534L))
}
