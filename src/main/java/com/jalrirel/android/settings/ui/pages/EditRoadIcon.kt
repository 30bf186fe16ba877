/*
 * Draws a 35 dp icon made of a tall bar, a shorter bar, three dashes between them and a pencil
 * with a hollow centre, tinted with a literal colour. Six filled paths go into one ImageVector:
 * the first comes from a hand-built PathNode list and the rest come from PathBuilder, and both
 * reach addPath as node lists. The result is cached in editRoadIcon on the first composition and
 * reused afterwards.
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
import androidx.compose.ui.graphics.vector.PathNode.Close
import androidx.compose.ui.graphics.vector.PathNode.CurveTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo
import androidx.compose.ui.unit.dp

// Built on first use and reused afterwards.
private var editRoadIcon: ImageVector? = null

@Composable
private fun EditRoadIcon() {
  var icon: ImageVector? = editRoadIcon
  if (icon == null) {
    val vb = ImageVector.Builder("Rounded.EditRoad", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
    val fillBrush = SolidColor(Color.Black)
    // A raw node list is what PathBuilder.nodes also yields; the capacity of 32 only presizes the
    // list and puts no limit on the number of nodes.
    val nodes = ArrayList<PathNode>(32)
    nodes.add(MoveTo(17.0f, 4.0f))
    nodes.add(LineTo(17.0f, 4.0f))
    nodes.add(RelativeCurveTo(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f))
    // Trace: the curve ends at (16, 5), this step drops to (16, 11.9), the next climbs to (18,
    // 9.9) and VerticalTo reaches (18, 5). That gives a bar 2 units wide from y 4 to about 11.9
    // with a slanted lower end.
    nodes.add(RelativeVerticalTo(6.9f))
    nodes.add(RelativeLineTo(2.0f, -2.0f))
    nodes.add(VerticalTo(5.0f))
    nodes.add(CurveTo(18.0f, 4.45f, 17.55f, 4.0f, 17.0f, 4.0f))
    nodes.add(Close)
    vb.addPath(nodes, fill = fillBrush)
    // Each shape gets its own addPath call and brush. All the brushes are black because Icon's
    // tint replaces the fill colour.
    val fillBrush1 = SolidColor(Color.Black)
    val path = PathBuilder()
    // Left bar: x 4 to 6 and y 4 to 20, with the 0.55 control offsets rounding each end into a
    // radius-1 curve.
    path.moveTo(5.0f, 20.0f)
    path.lineTo(5.0f, 20.0f)
    path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path.verticalLineTo(5.0f)
    path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path.horizontalLineToRelative(0.0f)
    path.curveTo(4.45f, 4.0f, 4.0f, 4.45f, 4.0f, 5.0f)
    path.verticalLineToRelative(14.0f)
    path.curveTo(4.0f, 19.55f, 4.45f, 20.0f, 5.0f, 20.0f)
    path.close()
    vb.addPath(path.nodes, fill = fillBrush1)
    val fillBrush2 = SolidColor(Color.Black)
    val path1 = PathBuilder()
    // The three dashes share x 10 to 12 and differ only in their y range: 4 to 8 here, then 10 to
    // 14 and 16 to 20 below.
    path1.moveTo(11.0f, 8.0f)
    path1.lineTo(11.0f, 8.0f)
    path1.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path1.verticalLineTo(5.0f)
    path1.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path1.horizontalLineToRelative(0.0f)
    path1.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path1.verticalLineToRelative(2.0f)
    path1.curveTo(10.0f, 7.55f, 10.45f, 8.0f, 11.0f, 8.0f)
    path1.close()
    vb.addPath(path1.nodes, fill = fillBrush2)
    val fillBrush3 = SolidColor(Color.Black)
    val path2 = PathBuilder()
    path2.moveTo(11.0f, 14.0f)
    path2.lineTo(11.0f, 14.0f)
    path2.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path2.verticalLineToRelative(-2.0f)
    path2.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path2.horizontalLineToRelative(0.0f)
    path2.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path2.verticalLineToRelative(2.0f)
    path2.curveTo(10.0f, 13.55f, 10.45f, 14.0f, 11.0f, 14.0f)
    path2.close()
    vb.addPath(path2.nodes, fill = fillBrush3)
    val fillBrush4 = SolidColor(Color.Black)
    val path3 = PathBuilder()
    path3.moveTo(11.0f, 20.0f)
    path3.lineTo(11.0f, 20.0f)
    path3.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
    path3.verticalLineToRelative(-2.0f)
    path3.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
    path3.horizontalLineToRelative(0.0f)
    path3.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
    path3.verticalLineToRelative(2.0f)
    path3.curveTo(10.0f, 19.55f, 10.45f, 20.0f, 11.0f, 20.0f)
    path3.close()
    vb.addPath(path3.nodes, fill = fillBrush4)
    val fillBrush5 = SolidColor(Color.Black)
    val path4 = PathBuilder()
    // Pencil outline: from (22.56, 12.59) it runs up-left round the tip near y 11, down the
    // diagonal to (14, 16.73), along the square end to (17.27, 20) and back up the lower diagonal.
    path4.moveTo(22.56f, 12.59f)
    path4.lineToRelative(-1.15f, -1.15f)
    path4.curveToRelative(-0.59f, -0.59f, -1.54f, -0.59f, -2.12f, 0.0f)
    path4.lineTo(14.0f, 16.73f)
    path4.verticalLineToRelative(2.77f)
    path4.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
    path4.horizontalLineToRelative(2.77f)
    path4.lineToRelative(5.29f, -5.29f)
    path4.curveTo(23.15f, 14.12f, 23.15f, 13.17f, 22.56f, 12.59f)
    path4.close()
    // This second subpath winds the opposite way inside the first, so the fill cuts it out and the
    // pencil shows as an outline.
    path4.moveTo(16.58f, 18.45f)
    path4.horizontalLineToRelative(-1.03f)
    path4.verticalLineToRelative(-1.03f)
    path4.lineTo(19.0f, 13.97f)
    path4.lineTo(20.03f, 15.0f)
    path4.lineTo(16.58f, 18.45f)
    path4.close()
    vb.addPath(path4.nodes, fill = fillBrush5)
    icon = vb.build()
    editRoadIcon = icon
  }
  // The tint overrides the black fills. The map and location icons use this same literal ARGB
  // value, while the chat icon uses Color.alertGreen.
  Icon(icon, null, Modifier.size(35.dp), Color(0xFF25AE4E))
}
