/*
 * Renders one row of the lazy timeline list: the item's card, spacing, and the current mileage
 * indicator, placed either before the first item or after the item at indexOfMileage. The card
 * gets a select callback that writes into selectedTimelineItemState and a task callback bound to
 * this row's item.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel

internal class TimelineItemContent(
    private val items: List<TimelineItem>,
    private val indexOfMileage: Int?,
    private val state: TimelineViewModel.State,
    private val checkTask: (TimelineViewModel.State, TimelineItem, String, Boolean) -> Unit,
    private val selectedTimelineItemState: MutableState<TimelineItem?>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must be within items, because the list lookup throws otherwise.
        val timelineItem = items[index]

        // Without a known mileage position the indicator is shown before the first item.
        if (indexOfMileage == null && index == 0) {
            // state must be IntervalLoaded, because the cast throws for any other state.
            CurrentMileageTimelineIndicator(state as TimelineViewModel.State.IntervalLoaded)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        }

        // This unconditional cast also smart-casts state, which lets the indicator call further
        // down take state without another cast.
        TimelineItemCard(
            timelineItem,
            (state as TimelineViewModel.State.IntervalLoaded).checkedItems,
            TimelineItemSelectLambda(selectedTimelineItemState),
            TaskCheckedLambda(checkTask, state, timelineItem)
        )

        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        
        // For example, indexOfMileage = 3 puts the indicator after the fourth card, and
        // indexOfMileage = 0 puts it after the first card rather than before it.
        if (indexOfMileage != null && indexOfMileage == index) {
            CurrentMileageTimelineIndicator(state)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        }
    }
}
