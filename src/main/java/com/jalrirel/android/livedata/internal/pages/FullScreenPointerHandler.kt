/*
 * Pointer input handler that turns taps on the element it is attached to into an exit from
 * full-screen mode, by clearing a shared Boolean state.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class FullScreenPointerHandler(
        private val fullScreen: MutableState<Boolean>
) : PointerInputEventHandler {
    // Any tap leaves full-screen mode.
    override suspend fun PointerInputScope.invoke() =
            detectTapGestures(onTap = {
                if (fullScreen.value) fullScreen.value = false
            })
}
