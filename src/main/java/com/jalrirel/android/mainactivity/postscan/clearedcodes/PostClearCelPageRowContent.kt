/*
 * Lays out the library's PremiumShield followed by a TrailingChevron in a single row. Both are
 * vertically centered, so marks of different heights line up on a common midline.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val PostClearCelPageRowContent: @Composable () -> Unit = @Composable {
    Row(verticalAlignment = Alignment.CenterVertically) {
        PremiumShield()
        TrailingChevron()
    }
}
