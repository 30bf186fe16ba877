package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.AddIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

// Built once on first use, then reused.
private var _arrowUpward: ImageVector? = null

/**
 * Built on first access and cached in _arrowUpward, so later reads reuse the same ImageVector.
 */
private val arrowUpward: ImageVector
    get() {
        if (_arrowUpward != null) {
            return _arrowUpward!!
        }
        _arrowUpward =
            ImageVector.Builder(
                name = "Filled.ArrowUpward",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            ).apply {
                // Icon applies its tint over this fill when drawn, so arrowUpwardIcon shows Color.LightGray.
                path(
                    fill = SolidColor(Color.Black),
                ) {
                    // Arrow pointing up: tip at (12,4), head corners near (4,12) and (20,12), and
                    // a 2-unit shaft (x 11 to 13) running down to y=20.
                    moveTo(4.0f, 12.0f)
                    lineToRelative(1.41f, 1.41f)
                    lineTo(11.0f, 7.83f)
                    verticalLineTo(20.0f)
                    horizontalLineToRelative(2.0f)
                    verticalLineTo(7.83f)
                    lineToRelative(5.58f, 5.59f)
                    lineTo(20.0f, 12.0f)
                    lineToRelative(-8.0f, -8.0f)
                    lineToRelative(-8.0f, 8.0f)
                    close()
                }
            }.build()
        return _arrowUpward!!
    }

/**
 * Fully opaque (alpha FF) fixed tint, not taken from the theme.
 */
internal val errorIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = null,
        tint = Color(0xFFFF0033),
    )
}

internal val addIcon: @Composable () -> Unit = {
    AddIcon()
}

internal val secondaryAddIcon: @Composable () -> Unit = {
    AddIcon()
}

internal val arrowUpwardIcon: @Composable () -> Unit = {
    Icon(
        imageVector = arrowUpward,
        contentDescription = null,
        tint = Color.LightGray,
    )
}
