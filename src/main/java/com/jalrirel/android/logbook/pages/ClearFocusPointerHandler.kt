package com.jalrirel.android.logbook.pages

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import n0.x1_2
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ClearFocusPointerHandler(
    private val localFocusManager: androidx.compose.ui.focus.FocusManager
) : PointerInputEventHandler {

    // Clears the focus whenever the page is tapped.
    override suspend fun invoke(pointer: PointerInputScope) {
        // The lambda ignores its argument, so every tap is handled the same way.
        x1_2.d(pointer) { _: k1.b_2 ->
            androidx.compose.ui.focus.FocusManager.a(localFocusManager)
        }
    }
}
