/*
 * Popup menu entry: a top bar action with a label that closes the menu when clicked unless
 * dismissMenuOnClick is false.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.ui.graphics.vector.ImageVector

data class PopupMenuItem(
    val text: String,
    override val onClick: (() -> Unit),
    override val imageVector: ImageVector,
    val dismissMenuOnClick: Boolean = true
) : TopBarActionIconButton(onClick, imageVector)
