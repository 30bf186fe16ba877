/*
 * Draws the given vector icon at 45 dp with the given tint, and leaves contentDescription null so
 * screen readers announce nothing for it.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun FraudHeaderIcon(icon: ImageVector, color: Color) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(45.dp),
        tint = color,
    )
}
