/*
 * Draws the rounded Help material icon at 35 dp in the shared picker tint, with no accessibility
 * label.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help

@Composable
fun VehiclePickerIcon3() {
  Icon(imageVector = Icons.Rounded.Help, contentDescription = null, modifier = Modifier.size(size=35.dp), tint = Color(4280659534L))
}
