/*
 * Suspends for helpTimerDelay milliseconds, then always sets the shared troubleshoot mode to Help.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun ClassicHelpDelay(helpTimerDelay: Long, troubleshootMode: MutableState<TroubleshootMode>) {
    delay(helpTimerDelay)
    troubleshootMode.value = TroubleshootMode.Help
}
