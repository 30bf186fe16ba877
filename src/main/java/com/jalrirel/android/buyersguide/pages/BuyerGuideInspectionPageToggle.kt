/*
 * Draws a 30 dp status icon that reverses the usual checkbox sense: selected true gives a red
 * filled warning sign, and false gives a green filled check circle.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BuyerGuideInspectionPageToggle(selected: Boolean) {
    // Both branches use the same size and null description, so only the glyph and colour change
    // and the layout stays put when selected flips.
    if (selected) {
        Icon(
            Icons.Filled.Warning,
            null,
            Modifier.size(30.dp),
            Color(0xFFFF0033),
        )
    } else {
        Icon(
            Icons.Filled.CheckCircle,
            null,
            Modifier.size(30.dp),
            Color(0xFF25AE4E),
        )
    }
}
