package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Clears the focus when the user taps outside of the input fields. */
internal class SchedulePageFocusHandler(private val localFocusManager: FocusManager) :
  PointerInputEventHandler {
  override suspend fun PointerInputScope.invoke() {
    // Only taps clear focus; drags past touch slop are not taps, so scrolling keeps the keyboard
    // open.
    detectTapGestures(onTap = { localFocusManager.clearFocus() })
  }
}
