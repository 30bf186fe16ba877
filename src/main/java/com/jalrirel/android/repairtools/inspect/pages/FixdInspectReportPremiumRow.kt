package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron

/**
 * Premium-cell body: the premium shield followed by a trailing chevron.
 */
internal val fixdInspectReportPremiumRow: @Composable () -> Unit = {
    Row {
        // Row order puts the shield first, so the chevron always stays trailing.
        PremiumShield()
        TrailingChevron()
    }
}
