/*
 * Holds one segment's optional title and icon, the value it stands for, and an optional color.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SegmentedButtonData<T>(
    val title: String?,
    val icon: ImageVector?,
    val value: T,
    val color: Color? = null
)
