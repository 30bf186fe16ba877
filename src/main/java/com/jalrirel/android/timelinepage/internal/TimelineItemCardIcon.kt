/*
 * Renders a card's status icon scaled by the font scale, showing a green filled check when isAlert
 * is true and a light gray empty circle when it is false.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.alertGreen
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RadioButtonUnchecked

internal class TimelineItemCardIcon(private val fontScale: Float) {
    @Composable
    operator fun invoke(isAlert: Boolean) {
        if (isAlert) {
            // A fontScale of 1.0 gives 24dp and 2.0 gives 48dp; a null contentDescription keeps
            // the icon out of accessibility announcements.
            Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(24.dp * fontScale),
                tint = Color.alertGreen
            )
        } else {
            // Both branches share the same size modifier, so the card keeps its layout whichever
            // icon is shown.
            Icon(
                imageVector = Icons.Rounded.RadioButtonUnchecked,
                contentDescription = null,
                modifier = Modifier.size(24.dp * fontScale),
                tint = Color.LightGray
            )
        }
    }
}
