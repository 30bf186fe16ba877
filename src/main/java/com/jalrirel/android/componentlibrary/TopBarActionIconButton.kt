/*
 * Describes one top-bar action: a click handler and icon that subclasses may override, plus an
 * optional modifier, color and badge count.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

open class TopBarActionIconButton(
    open val onClick: () -> Unit,
    open val imageVector: ImageVector,
    val modifier: Modifier = Modifier,
    val color: Color? = null,
    val badgeCount: Int? = null
)
