package com.jalrirel.android.componentlibrary

import androidx.compose.ui.unit.dp

/**
 * Spacing steps from smallest to largest: 8, 12, 16 and 20 dp.
 */
object Dimensions {
    val SMALL_PADDING = 8.dp
    val STANDARD_PADDING = 12.dp
    val MEDIUM_PADDING = 16.dp
    val spacing = 16.dp
    val LARGE_PADDING = 20.dp
}
