/*
 * Waits one second, then sets moreHelp true; cancellation during the wait skips the update.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal suspend fun MoreHelpDelay(moreHelp: MutableState<Boolean>) {
    delay(TimeUnit.SECONDS.toMillis(1))
    moreHelp.value = true
}
