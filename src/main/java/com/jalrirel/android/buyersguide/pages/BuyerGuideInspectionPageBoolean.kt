/*
 * Draws a read-only checkbox icon in one fixed grey tint, filled when selected is true and an
 * empty rounded outline when it is false.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckBox
import androidx.compose.material.icons.rounded.CheckBoxOutlineBlank
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun BuyerGuideInspectionPageBoolean(selected: Boolean) {
    val checkboxIcon = if (selected) Icons.Rounded.CheckBox else Icons.Rounded.CheckBoxOutlineBlank
    // The null content description gives the icon no accessibility label, so the selected state
    // shows only as the glyph.
    Icon(
        checkboxIcon,
        null,
        tint = Color(0xFF879299)
    )
}
