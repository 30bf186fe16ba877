package com.jalrirel.android.findmechanic.internal.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Clips the leftmost [fraction] of a composable (0f = nothing visible, 1f = fully visible).
 * Used to render a partially filled star on top of an unfilled one.
 */
internal class FractionalClipShape(private val fraction: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height
        // The rectangle always starts at x = 0 and ignores layoutDirection, so the visible part is
        // on the left even in right-to-left layouts. For example, width 24 and fraction 0.4 keep x
        // from 0 to 9.6.
        return Outline.Rectangle(Rect(0f, 0f, w * fraction, h))
    }
}
