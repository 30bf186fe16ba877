/*
 * Shows the library TrailingChevron with no arguments; it adds nothing of its own.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

@Composable
private fun TrailingChevron3() {
  TrailingChevron()
}
