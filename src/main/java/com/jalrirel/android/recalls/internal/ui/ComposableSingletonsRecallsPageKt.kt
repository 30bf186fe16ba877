/*
 * Keeps three fixed composable lambdas for the recalls page. Each one is built with
 * composableLambdaInstance, using its own key and with tracking set to false. They provide an
 * empty slot, a trailing chevron and a padded "no recalls" message.
 */
package com.jalrirel.android.recalls.internal.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.recalls.R

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsRecallsPageKt {
  /**
   * Draws nothing, for a slot that needs a composable but should stay blank.
   */
  internal val emptyContent: @Composable () -> Unit = composableLambdaInstance(604770036, false) {}

  internal val trailingChevron: @Composable () -> Unit = composableLambdaInstance(1198258707, false) {
      TrailingChevron()
    }

  /**
   * Its ColumnScope receiver means it must be called inside a Column. The text uses the library's
   * large padding and an 18 sp font.
   */
  internal val noRecallsMessage: @Composable ColumnScope.() -> Unit = composableLambdaInstance(1385286824, false) {
      Text(
          stringResource(R.string.recalls_none_available),
          modifier = Modifier.padding(Dimensions.LARGE_PADDING),
          fontSize = 18.sp,
      )
    }
}
