/*
 * Draws the ClearedStatusIcon vector at 40dp as a decorative icon, tinted with the theme's
 * onSurface color.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import icons.ClearedStatusIcon

@Composable
private fun LastClearedIcon() {
    // colorScheme is a composition-local read, so a theme change recomposes this icon with the new
    // tint.
    val colorScheme = MaterialTheme.colorScheme
    Icon(
        imageVector = ClearedStatusIcon.imageVector(),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = colorScheme.onSurface
    )
}
