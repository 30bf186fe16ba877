/*
 * Supplies a shared volume icon lambda for the video player. On its first composition it builds an
 * ImageVector on a 24 by 24 viewport from three closed subpaths and caches it in a private field.
 * Every later call reuses the cached vector and draws it as a 60dp white Icon with no content
 * description, so accessibility services skip it.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

public object ComposableSingletonsVideoPlayerKt {
  // Built on first use and then reused
  private var volumeUpIcon: ImageVector? = null

  internal val volumeIcon: @Composable () -> Unit = {
    var icon = volumeUpIcon
    if (icon == null) {
      // autoMirror makes Compose flip the drawing horizontally in right-to-left layouts, and the
      // 24 by 24 viewport is scaled to whatever size the Icon is given.
      icon = ImageVector.Builder(
        name = "AutoMirrored.Rounded.VolumeUp",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0F,
        viewportHeight = 24.0F,
        autoMirror = true
      ).apply {
        // The black fill never shows, because the Icon's white tint replaces it when the vector is
        // drawn.
        path(fill = SolidColor(Color.Black)) {
          moveTo(3.0F, 10.0F)
          verticalLineToRelative(4.0F)
          curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F)
          horizontalLineToRelative(3.0F)
          lineToRelative(3.29F, 3.29F)
          curveToRelative(0.63F, 0.63F, 1.71F, 0.18F, 1.71F, -0.71F)
          lineTo(12.0F, 6.41F)
          curveToRelative(0.0F, -0.89F, -1.08F, -1.34F, -1.71F, -0.71F)
          lineTo(7.0F, 9.0F)
          lineTo(4.0F, 9.0F)
          curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F)
          close()
          // Each moveTo starts a new subpath, and close() joins it back to its start point before
          // the next subpath begins.
          moveTo(16.5F, 12.0F)
          curveToRelative(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F)
          verticalLineToRelative(8.05F)
          curveToRelative(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F)
          close()
          moveTo(14.0F, 4.45F)
          verticalLineToRelative(0.2F)
          curveToRelative(0.0F, 0.38F, 0.25F, 0.71F, 0.6F, 0.85F)
          curveTo(17.18F, 6.53F, 19.0F, 9.06F, 19.0F, 12.0F)
          reflectiveCurveToRelative(-1.82F, 5.47F, -4.4F, 6.5F)
          curveToRelative(-0.36F, 0.14F, -0.6F, 0.47F, -0.6F, 0.85F)
          verticalLineToRelative(0.2F)
          curveToRelative(0.0F, 0.63F, 0.63F, 1.07F, 1.21F, 0.85F)
          curveTo(18.6F, 19.11F, 21.0F, 15.84F, 21.0F, 12.0F)
          reflectiveCurveToRelative(-2.4F, -7.11F, -5.79F, -8.4F)
          curveToRelative(-0.58F, -0.23F, -1.21F, 0.22F, -1.21F, 0.85F)
          close()
        }
      }.build()
      // Storing the vector here is what lets later compositions skip the builder; without it the
      // path would be rebuilt on every recomposition.
      volumeUpIcon = icon
    }
    Icon(
      imageVector = icon,
      contentDescription = null,
      modifier = Modifier.size(60.dp),
      tint = Color.White
    )
  }
}
