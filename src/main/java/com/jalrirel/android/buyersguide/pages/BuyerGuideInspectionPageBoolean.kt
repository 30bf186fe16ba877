package com.jalrirel.android.buyersguide.pages

import androidx.compose.material3.IconKt
import T8.S4
import T8.T4_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only the icon depends on selected; both states share one tint.
 */
@Composable
fun BuyerGuideInspectionPageBoolean(selected: Boolean) {
    val holder = if (selected) T4_2.f() else S4.a()
    IconKt.b(
        holder,
        null,
        tint = Color(0xFF879299)
    )
}
