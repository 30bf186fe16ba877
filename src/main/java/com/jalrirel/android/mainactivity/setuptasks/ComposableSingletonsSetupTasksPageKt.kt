/*
 * Holds reusable composable lambdas for the setup tasks page: a trailing chevron, two circular
 * icon badges that differ only in their icon, an empty slot and a preview of SetupTasksPage. Each
 * lambda is created once, can be passed wherever a composable slot is expected, and reads colors
 * from MaterialTheme when composed.
 */
package com.jalrirel.android.mainactivity.setuptasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.TrailingChevron
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.Alignment
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon

internal object ComposableSingletonsSetupTasksPageKt {
  /**
   * Wraps TrailingChevron so it can be handed over as a slot argument.
   */
  internal val trailingChevron: @Composable () -> Unit = {
    TrailingChevron()
  }

  /**
   * Centers a plus icon over a filled circle; the outer Box takes the size of its larger child.
   */
  internal val firstIconBadge: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // This Box has no content, so its size comes only from padding: 35dp on each side gives a
      // 70dp circle.
      Box(modifier = Modifier
          .background(color = MaterialTheme.colorScheme.background, shape = CircleShape)
          .padding(35.dp))
      // A null content description marks the icon as decorative for accessibility services.
      Icon(Icons.Filled.Add, null, Modifier
          .padding(30.dp), MaterialTheme.colorScheme.onBackground)
    }
  }

  /**
   * Same layout as firstIconBadge, with the help icon instead of the plus icon.
   */
  internal val secondIconBadge: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      Box(modifier = Modifier
          .background(color = MaterialTheme.colorScheme.background, shape = CircleShape)
          .padding(35.dp))
      Icon(Icons.Rounded.Help, null, Modifier
          .padding(30.dp), MaterialTheme.colorScheme.onBackground)
    }
  }

  /**
   * Composes nothing, for slots that must be filled but should stay empty.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }

  // Page with every callback as a remembered no-op.
  private val setupTasksPagePreview: @Composable () -> Unit = {
    SetupTasksPage(
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} })
  }
}
