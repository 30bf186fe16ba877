/*
 * Holds a shared badge lambda meant as AnimatedContent content, keyed by a nullable string.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsGenericBadgeKt {
  internal val badgeContent: @Composable AnimatedContentScope.(String?) -> Unit = { hasBadgeText ->
    if (hasBadgeText != null) {
      Badge(
        containerColor = Color(0xFFFF0033),
        contentColor = Color.White
      ) {
        Text(text = hasBadgeText)
      }
    }
  }
}
