/*
 * Pairs one timeline item with its past, present or future state and two display flags.
 */
package com.jalrirel.android.main.timeline.models

data class TimelineRow(
    val item: TimelineItem,
    val temporalState: TemporalState,
    val showTimelinePrices: Boolean,
    val showBuyPartsLink: Boolean,
) {
    enum class TemporalState { PAST, PRESENT, FUTURE }
}
