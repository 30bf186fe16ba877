/*
 * Places PremiumShield and then TrailingChevron side by side in a Row. They are centred
 * vertically, so items of different heights share one midline.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron

@Composable
private fun IssueForecastColumn() {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        PremiumShield()
        TrailingChevron()
    }
}
