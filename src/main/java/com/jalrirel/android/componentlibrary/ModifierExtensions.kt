package com.jalrirel.android.componentlibrary

import androidx.compose.ui.Modifier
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
