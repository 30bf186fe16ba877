package com.jalrirel.android.buyersguide.pages

import androidx.compose.material3.IconKt
import androidx.compose.material.icons.filled.WarningKt
import T8.g0_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Renders one of two icons, each with its own tint.
 */
@Composable
fun BuyerGuideInspectionPageToggle(selected: Boolean) {
    // Both branches pass the same 30.dp modifier, so only icon and tint change.
    if (selected) {
        IconKt.b(
            WarningKt.e(),
            null,
            SizeKt.j(Modifier, 30.dp),
            Color(0xFFFF0033),
        )
    } else {
        IconKt.b(
            g0_2.a(),
            null,
            SizeKt.j(Modifier, 30.dp),
            Color(0xFF25AE4E),
        )
    }
}
