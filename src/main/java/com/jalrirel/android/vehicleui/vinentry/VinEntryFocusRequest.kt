/*
 * Waits 100 ms, then asks focusRequester for focus; must be called from a coroutine.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestVinFocusAfterDelay(focusRequester: FocusRequester) {
    delay(100)
    focusRequester.requestFocus()
}
