/*
 * Adapts a key function of index and item into the index-only key function a lazy list takes,
 * looking the item up in items.
 */
package com.jalrirel.android.timelinepage.internal

import com.jalrirel.android.timelineapi.TimelineItem

internal class TimelineItemKeyLambda(
    private val key: (Int, TimelineItem) -> Any, private val items: List<TimelineItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
