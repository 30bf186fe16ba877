/*
 * Keeps shared no-op composable lambdas for empty slots and one title lambda that renders an
 * animated title string as bold 24sp text.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsGenericScaffoldKt {
  internal val firstEmptyContent: @Composable () -> Unit = {}

  internal val secondEmptyContent: @Composable () -> Unit = {}

  internal val thirdEmptyContent: @Composable () -> Unit = {}

  internal val fourthEmptyContent: @Composable () -> Unit = {}

  /**
   * Runs inside AnimatedContentScope with the target title, and text longer than two lines is cut
   * off with an ellipsis rather than growing the layout.
   */
  internal val titleContent: @Composable AnimatedContentScope.(String) -> Unit = { animatedTitle ->
    Text(
      text = animatedTitle,
      fontSize = 24.sp,
      fontWeight = FontWeight.Bold,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2
    )
  }

  internal val fifthEmptyContent: @Composable () -> Unit = {}
}
