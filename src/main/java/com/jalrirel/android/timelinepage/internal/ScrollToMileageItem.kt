package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.lazy.LazyListState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

// Waits briefly, then moves the list to the current mileage position if there is one.
internal suspend fun scrollToMileageItem(
    indexOfMileage: Int?, listState: LazyListState
) {
    // There is always a 500 ms pause, even when a null index skips the scroll.
    delay(TimeUnit.MILLISECONDS.toMillis(500))
    if (indexOfMileage != null) {
        listState.scrollToItem(indexOfMileage, 0)
    }
}
