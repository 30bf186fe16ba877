/*
 * Suspends for the delay derived from the message, then shows the slow-response notice and, after
 * a short pause, starts an animated scroll to the last message with a large offset.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun slowResponseMessage(
    message: AiMechanicSession.Message,
    coroutineScope: CoroutineScope,
    showSlowResponseMessage: MutableState<Boolean>,
    listState: LazyListState,
    messages: List<AiMechanicSession.Message>
) {
    delay(slowResponseMessageDelay(message))
    showSlowResponseMessage.value = true
    // brief pause before scrolling to the last message
    delay(50)
    // Launched separately, so this function returns after the pauses and not after the animation.
    coroutineScope.launch {
        listState.animateScrollToItem(
            index = messages.lastIndex,
            scrollOffset = 100000
        )
    }
}
