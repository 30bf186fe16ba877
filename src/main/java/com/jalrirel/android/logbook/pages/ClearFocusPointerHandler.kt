package com.jalrirel.android.logbook.pages

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import n0.x1_2
import w1.t_2

internal class ClearFocusPointerHandler(
    private val localFocusManager: j1.h_2
) : PointerInputEventHandler {

    // Clears the focus whenever the page is tapped.
    override suspend fun invoke(pointer: t_2) {
        // The lambda ignores its argument, so every tap is handled the same way.
        x1_2.d(pointer) { _: k1.b_2 ->
            j1.h_2.a(localFocusManager)
        }
    }
}
