/*
 * Draws a rounded chat-bubble outline as a 35 dp icon tinted Color.alertGreen. The vector is built
 * from path commands on the first composition and stored in the file-level chatBubbleOutlineIcon,
 * so later calls reuse it and skip the building.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.alertGreen

// Built on first use and reused afterwards.
private var chatBubbleOutlineIcon: ImageVector? = null

@Composable
private fun ChatBubbleOutlineIcon() {
  var icon: ImageVector? = chatBubbleOutlineIcon
  if (icon == null) {
    // The 24 by 24 viewport matches the 24 dp size, so one path unit is one dp before Icon scales
    // the result to 35 dp.
    val vb = ImageVector.Builder("Rounded.ChatBubbleOutline", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
    val fillBrush = SolidColor(Color.Black)
    val path = PathBuilder()
    path.moveTo(20.0f, 4.0f)
    path.verticalLineToRelative(12.0f)
    path.horizontalLineTo(5.17f)
    path.lineTo(4.0f, 17.17f)
    path.verticalLineTo(4.0f)
    path.horizontalLineTo(20.0f)
    // This outer subpath runs in the opposite direction to the inner one above, so the default
    // non-zero fill cuts out the inner area and leaves an outline 2 units thick.
    path.moveTo(20.0f, 2.0f)
    path.horizontalLineTo(4.0f)
    path.curveTo(2.9f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f)
    path.verticalLineToRelative(15.59f)
    path.curveToRelative(0.0f, 0.89f, 1.08f, 1.34f, 1.71f, 0.71f)
    path.lineTo(6.0f, 18.0f)
    path.horizontalLineToRelative(14.0f)
    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.verticalLineTo(4.0f)
    path.curveTo(22.0f, 2.9f, 21.1f, 2.0f, 20.0f, 2.0f)
    path.lineTo(20.0f, 2.0f)
    path.close()
    vb.addPath(path.nodes, fill = fillBrush)
    icon = vb.build()
    chatBubbleOutlineIcon = icon
  }
  Icon(icon, null, Modifier.size(35.dp), Color.alertGreen)
}
