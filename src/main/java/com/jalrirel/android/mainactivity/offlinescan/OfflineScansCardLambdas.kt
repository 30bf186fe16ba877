/*
 * Supplies shared composable lambdas that fill slots of the offline scans card: chevrons,
 * queue-result texts, cloud-off icons, a spacer for animated content and a spinner, plus a private
 * preview of OfflineScansCard. Each is built once at file load and reused by every caller.
 * Chevrons and icons come in pairs that differ only in colour: one follows the theme's
 * onErrorContainer, the other a default or alert colour.
 */
package com.jalrirel.android.mainactivity.offlinescan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.AlertRed
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.TrailingChevron
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudOff

/**
 * Takes TrailingChevron's default colour, unlike themedTrailingChevron below.
 */
internal val defaultTrailingChevron = androidx.compose.runtime.internal.composableLambdaInstance(
    935964764,
    false
) @Composable {
  TrailingChevron()
}

private val offlineScansCardPreview = androidx.compose.runtime.internal.composableLambdaInstance(
    1442231259,
    false
) @Composable {
  // The remembered no-op callback keeps one identity across recompositions.
  OfflineScansCard(remember { {} })
}

internal val offlineScanAddedText = androidx.compose.runtime.internal.composableLambdaInstance(
    1123119208,
    false
) @Composable {
  // stringResource resolves at composition, so the text follows the current locale.
  Text(
      text = stringResource(R.string.offline_scan_added_to_queue),
  )
}

internal val themedOfflineScanIcon = androidx.compose.runtime.internal.composableLambdaInstance(
    -1630830556,
    false
) @Composable {
  // A null contentDescription leaves the icon unannounced by accessibility services; 40 dp matches
  // the other icon and the spinner.
  Icon(
      imageVector = Icons.Rounded.CloudOff,
      contentDescription = null,
      modifier = Modifier.size(40.dp),
      tint = MaterialTheme.colorScheme.onErrorContainer
  )
}

internal val offlineScanFailedText = androidx.compose.runtime.internal.composableLambdaInstance(
    1267528903,
    false
) @Composable {
  Text(
      text = stringResource(R.string.offline_scan_failed_to_add_to_queue),
  )
}

internal val themedTrailingChevron = androidx.compose.runtime.internal.composableLambdaInstance(
    -1084437915,
    false
) @Composable {
  // Tinted with onErrorContainer for use on an error-container surface.
  TrailingChevron(MaterialTheme.colorScheme.onErrorContainer)
}

internal val alertOfflineScanIcon = androidx.compose.runtime.internal.composableLambdaInstance(
    -161353125,
    false
) @Composable {
  // Uses Color.AlertRed rather than a colour-scheme entry.
  Icon(
      imageVector = Icons.Rounded.CloudOff,
      contentDescription = null,
      modifier = Modifier.size(40.dp),
      tint = Color.AlertRed
  )
}

// Content shown inside an AnimatedVisibility block.
internal val animatedOfflineScanContent = androidx.compose.runtime.internal.composableLambdaInstance(
    1430446180,
    false,
    @Composable fun AnimatedVisibilityScope.() {
      // Ignores its AnimatedVisibilityScope receiver and only adds STANDARD_PADDING of height, so
      // the gap appears and disappears with the animation.
      Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
    }
)

internal val offlineScanProgressIndicator = androidx.compose.runtime.internal.composableLambdaInstance(
    1654134364,
    false
) @Composable {
  // Indeterminate because no progress value is passed; sized like the cloud-off icons.
  CircularProgressIndicator(modifier = Modifier.size(40.dp))
}
