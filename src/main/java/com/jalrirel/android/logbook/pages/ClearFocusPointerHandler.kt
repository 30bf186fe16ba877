/*
 * Pointer handler that runs tap detection and, on each tap it sees, calls clearFocus on the given
 * FocusManager; the tap position is ignored.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ClearFocusPointerHandler(
    private val localFocusManager: androidx.compose.ui.focus.FocusManager
) : PointerInputEventHandler {

    // Clears the focus whenever the page is tapped.
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures suspends and keeps reading taps until the pointer input is cancelled.
        detectTapGestures(onTap = { _: androidx.compose.ui.geometry.Offset ->
            localFocusManager.clearFocus()
        })
    }
}
