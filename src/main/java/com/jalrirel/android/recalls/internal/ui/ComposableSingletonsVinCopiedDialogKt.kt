/*
 * Provides two fixed slots for the VinCopiedDialog: one shows the vin_copied string and the other
 * draws nothing.
 */
package com.jalrirel.android.recalls.internal.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.recalls.R

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsVinCopiedDialogKt {
  internal val vinCopiedText: @Composable () -> Unit = composableLambdaInstance(1313399036, false) {
      Text(stringResource(R.string.vin_copied))
    }

  /**
   * Empty content for a dialog slot that must be filled but left blank.
   */
  internal val emptyContent: @Composable () -> Unit = composableLambdaInstance(192441303, false) {}
}
