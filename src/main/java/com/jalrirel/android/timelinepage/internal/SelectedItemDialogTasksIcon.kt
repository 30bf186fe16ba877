/*
 * Draws a status icon whose size follows the font scale: a filled check in alert green when
 * isAlert is true, and an empty light gray circle otherwise.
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

internal class SelectedItemDialogTasksIcon(private val fontScale: Float) {
    @Composable
    operator fun invoke(isAlert: Boolean) {
        if (isAlert) {
            // The size is 24dp times fontScale, so a scale of 1.5 gives 36dp; a null
            // contentDescription marks the icon as decorative for accessibility services.
            Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(24.dp * fontScale),
                tint = Color.alertGreen
            )
        } else {
            // The unchecked icon uses the same scaled size, so switching isAlert changes only the
            // shape and colour, not the layout.
            Icon(
                imageVector = Icons.Rounded.RadioButtonUnchecked,
                contentDescription = null,
                modifier = Modifier.size(24.dp * fontScale),
                tint = Color.LightGray
            )
        }
    }
}
