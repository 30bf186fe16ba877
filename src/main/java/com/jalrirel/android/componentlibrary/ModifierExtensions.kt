package com.jalrirel.android.componentlibrary

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Applies [modifier] to this chain only when [condition] holds; otherwise the chain is unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

/**
 * While [disabled], every touch on this element and its children is consumed before they see it.
 */
fun Modifier.gesturesDisabled(disabled: Boolean = true): Modifier =
    if (!disabled) this else pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
        }
    }

/**
 * Fades this element's edges by masking its drawn content with [brush]: where the brush is
 * transparent the content disappears, where it is opaque the content shows.
 */
fun Modifier.fadingEdge(brush: Brush): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
