/*
 * Draws the AccentIcon vector at 25dp as a decorative icon, tinted with the theme's onBackground
 * color.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import vectors.AccentIcon

@Composable
private fun LastClearedAccentIcon() {
    // This uses onBackground, whereas LastClearedIcon uses onSurface. A theme may give these two
    // roles different colours.
    val colorScheme = MaterialTheme.colorScheme
    Icon(
        imageVector = AccentIcon.imageVector(),
        contentDescription = null,
        modifier = Modifier.size(25.dp),
        tint = colorScheme.onBackground
    )
}
