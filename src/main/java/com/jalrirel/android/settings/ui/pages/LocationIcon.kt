/*
 * Draws an outlined map pin with a solid centre dot as a 35 dp icon in a literal colour. The
 * vector is built once and cached in locationOnIcon.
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
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
import androidx.compose.ui.unit.dp

// Built on first use and reused afterwards.
private var locationOnIcon: ImageVector? = null

@Composable
private fun LocationIcon() {
  var icon: ImageVector? = locationOnIcon
  if (icon == null) {
    val vb = ImageVector.Builder("Outlined.LocationOn", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
    val fillBrush = SolidColor(Color.Black)
    val path = PathBuilder()
    // Outer teardrop: from the top at (12, 2) it curves to (5, 9) and down to the tip at (12, 22),
    // and the reflective curve mirrors that side up to (19, 9).
    path.moveTo(12.0f, 2.0f)
    path.curveTo(8.13f, 2.0f, 5.0f, 5.13f, 5.0f, 9.0f)
    path.curveToRelative(0.0f, 5.25f, 7.0f, 13.0f, 7.0f, 13.0f)
    path.reflectiveCurveToRelative(7.0f, -7.75f, 7.0f, -13.0f)
    path.curveToRelative(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f)
    path.close()
    // The inner teardrop has its tip at (12, 18.88) and is wound opposite to the outer one, so it
    // becomes the hollow.
    path.moveTo(7.0f, 9.0f)
    path.curveToRelative(0.0f, -2.76f, 2.24f, -5.0f, 5.0f, -5.0f)
    path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
    path.curveToRelative(0.0f, 2.88f, -2.88f, 7.19f, -5.0f, 9.88f)
    path.curveTo(9.92f, 16.21f, 7.0f, 11.85f, 7.0f, 9.0f)
    path.close()
    vb.addPath(path.nodes, fill = fillBrush)
    val fillBrush1 = SolidColor(Color.Black)
    val nodes = ArrayList<PathNode>(32)
    nodes.add(MoveTo(12.0f, 9.0f))
    // This moves to (9.5, 9). The two half arcs of radius 2.5 then reach (14.5, 9) and come back,
    // drawing a full circle centred at (12, 9). Two arcs are needed because a single arc whose
    // start and end points are equal would draw nothing.
    nodes.add(RelativeMoveTo(-2.5f, 0.0f))
    nodes.add(RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f))
    nodes.add(RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, -5.0f, 0.0f))
    vb.addPath(nodes, fill = fillBrush1)
    icon = vb.build()
    locationOnIcon = icon
  }
  Icon(icon, null, Modifier.size(35.dp), Color(0xFF25AE4E))
}
