/*
 * Clears the given FocusManager's focus on every tap detected in the pointer-input area this
 * suspending extension is installed on.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager

private suspend fun PointerInputScope.clearFocusOnTap(localFocusManager: FocusManager) {
    detectTapGestures(onTap = {
        localFocusManager.clearFocus()
    })
}
