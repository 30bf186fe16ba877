package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.lazy.LazyListState
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import kotlinx.coroutines.delay

private suspend fun LazyListState.scrollToLastMessage(messages: List<AiMechanicSession.Message>) {
    // Suspends 300 ms before scrolling. Cancelling the calling coroutine during that wait skips
    // the scroll.
    delay(300L)
    // The large offset scrolls to the end of the last message.
    animateScrollToItem(messages.lastIndex, 100000)
}
