package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list to the entry two positions after the given index.
internal suspend fun LazyListState.scrollToItemAfter(index: Int) {
    // For example, marker index 3 scrolls the list to position 5.
    animateScrollToItem(index + 2)
}
