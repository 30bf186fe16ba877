/*
 * Records a tapped item as the selected one by writing it into shared Compose state, so readers of
 * that state recompose with the new item.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.runtime.MutableState
import com.jalrirel.android.timelineapi.TimelineItem

internal class TimelineItemSelectLambda(private val selectedTimelineItemState: MutableState<TimelineItem?>) :
    (TimelineItem) -> Unit {
    override fun invoke(timelineItem: TimelineItem) {
        selectedTimelineItemState.value = timelineItem
    }
}
