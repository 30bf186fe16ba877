/*
 * Shows the auto-mirrored rounded help glyph at 40dp, tinted with the current theme's onSurface
 * color. Auto-mirroring flips the glyph in right-to-left layouts.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun HelpIcon() {
    // Reading colorScheme here ties the tint to the enclosing MaterialTheme.
    val colorScheme = MaterialTheme.colorScheme
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.Help,
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = colorScheme.onSurface
    )
}
