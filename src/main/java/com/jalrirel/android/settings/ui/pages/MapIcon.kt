/*
 * Draws a folded map of three panels as a 35 dp icon in a literal colour. The vector is built on
 * first use and kept in mapIcon for later compositions.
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

// Built on first use and reused afterwards.
private var mapIcon: ImageVector? = null

@Composable
private fun MapIcon() {
  var icon: ImageVector? = mapIcon
  if (icon == null) {
    val vb = ImageVector.Builder("Rounded.Map", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
    val fillBrush = SolidColor(Color.Black)
    val path = PathBuilder()
    // Outer sheet: a rounded outline spanning x 3 to about 21 and y about 3.2 to 20.8, whose top
    // and bottom edges zigzag at the panel folds.
    path.moveTo(14.65f, 4.98f)
    path.lineToRelative(-5.0f, -1.75f)
    path.curveToRelative(-0.42f, -0.15f, -0.88f, -0.15f, -1.3f, -0.01f)
    path.lineTo(4.36f, 4.56f)
    path.curveTo(3.55f, 4.84f, 3.0f, 5.6f, 3.0f, 6.46f)
    path.verticalLineToRelative(11.85f)
    path.curveToRelative(0.0f, 1.41f, 1.41f, 2.37f, 2.72f, 1.86f)
    path.lineToRelative(2.93f, -1.14f)
    path.curveToRelative(0.22f, -0.09f, 0.47f, -0.09f, 0.69f, -0.01f)
    path.lineToRelative(5.0f, 1.75f)
    path.curveToRelative(0.42f, 0.15f, 0.88f, 0.15f, 1.3f, 0.01f)
    path.lineToRelative(3.99f, -1.34f)
    path.curveToRelative(0.81f, -0.27f, 1.36f, -1.04f, 1.36f, -1.9f)
    path.verticalLineTo(5.69f)
    path.curveToRelative(0.0f, -1.41f, -1.41f, -2.37f, -2.72f, -1.86f)
    path.lineToRelative(-2.93f, 1.14f)
    path.curveToRelative(-0.22f, 0.08f, -0.46f, 0.09f, -0.69f, 0.01f)
    path.close()
    // Middle panel: the path runs from (15, 18.89) to (9, 16.78), up to (9, 5.11), across to (15,
    // 7.22) and back down. It winds opposite to the outer sheet, so the fill cuts this slanted
    // strip out.
    path.moveTo(15.0f, 18.89f)
    path.lineToRelative(-6.0f, -2.11f)
    path.verticalLineTo(5.11f)
    path.lineToRelative(6.0f, 2.11f)
    path.verticalLineToRelative(11.67f)
    path.close()
    vb.addPath(path.nodes, fill = fillBrush)
    icon = vb.build()
    mapIcon = icon
  }
  Icon(icon, null, Modifier.size(35.dp), Color(0xFF25AE4E))
}
