/*
 * Draws the ErrorStatusIcon vector at 40dp as a decorative icon with a fixed tint.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.ErrorStatusIcon

@Composable
private fun LastClearedBlueIcon() {
    // The tint is an ARGB literal rather than a MaterialTheme color, so it does not change with
    // the light or dark scheme.
    Icon(
        imageVector = ErrorStatusIcon.imageVector(),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        tint = Color(0xFFFF0033)
    )
}
