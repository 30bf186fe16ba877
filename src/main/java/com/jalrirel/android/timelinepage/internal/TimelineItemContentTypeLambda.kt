package com.jalrirel.android.timelinepage.internal

import com.jalrirel.android.timelineapi.TimelineItem

internal class TimelineItemContentTypeLambda(private val items: List<TimelineItem>) :
    (Int) -> Any? {
    // Every item uses the default (null) content type.
    override fun invoke(index: Int): Any? {
        // This still throws for an index outside items.
        items[index]
        return null
    }
}
