/*
 * Pairs a timeline item with its past, present or future state and a price-display flag.
 */
package com.jalrirel.android.main.timeline.internal

import com.jalrirel.android.main.timeline.TimelineItem

data class TimelineRow(
    val item: TimelineItem,
    val temporalState: TemporalState,
    val showTimelinePrices: Boolean) {

    enum class TemporalState { PAST, PRESENT, FUTURE }
}
