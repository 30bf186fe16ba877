/*
 * Waits 100 milliseconds, then asks the FocusRequester for focus. It must be called from a
 * coroutine.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(100)
    focusRequester.requestFocus()
}
