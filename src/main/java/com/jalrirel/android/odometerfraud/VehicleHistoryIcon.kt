/*
 * Holds a painter and a tint color so callers can draw a 40 dp icon by invoking the object as a
 * composable.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal class VehicleHistoryIcon(
    private val icon: Painter,
    private val color: Color
) {
    @Composable
    operator fun invoke() {
        // The null content description marks the icon as decorative for accessibility services.
        Icon(icon, null, Modifier.size(40.dp), color)
    }
}
