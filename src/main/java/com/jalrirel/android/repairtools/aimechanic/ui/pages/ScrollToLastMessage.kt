/*
 * When any messages exist, hides the slow-response notice, plays a text-handle-move haptic tick,
 * and starts an animated scroll to the last message; with no messages it does nothing.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.lazy.LazyListState
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private suspend fun scrollToLastMessage(
    messages: List<AiMechanicSession.Message>,
    haptic: HapticFeedback,
    coroutineScope: CoroutineScope,
    showSlowResponseMessage: MutableState<Boolean>,
    listState: LazyListState
) {
    if (messages.isNotEmpty()) {
        showSlowResponseMessage.value = false
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        // Launching instead of awaiting lets this function return before the scroll animation
        // ends.
        coroutineScope.launch {
            listState.animateScrollToItem(messages.lastIndex)
        }
    }
}
