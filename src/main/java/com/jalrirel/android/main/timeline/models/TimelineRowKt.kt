/*
 * Places timeline items relative to a mileage and turns them into display rows. getItemAt picks
 * the last item whose isBefore holds for the mileage, and toTemporalState compares each item
 * against that one. toTimelineRows applies this to every item and adds the state's price and
 * buy-parts flags.
 */
package com.jalrirel.android.main.timeline.models

import com.jalrirel.android.main.timeline.viewmodels.TimelineViewModel
import com.jalrirel.android.mileage.models.Mileage

/**
 * False when the mileage, its value or the list is null or empty; true only when the value exceeds
 * the last item's intervalInMiles.
 */
fun isPastLastItem(items: List<TimelineItem>, mileage: Mileage?) =
    getLargestMileageInterval(items)?.let { mileage?.value?.let { it1 -> it1 > it } } ?: false

/**
 * Past the last item gives lastIndex; otherwise the result is the current item's index, or null
 * when mileage is null or no item matches.
 */
fun List<TimelineItem>.indexOfMileage(mileage: Mileage?) =
    if (isPastLastItem(this, mileage)) lastIndex
    else getItemAt(this, mileage)?.let(this::indexOf)

fun List<TimelineItem>.getIntervalAt(mileage: Mileage?) =
    getItemAt(this, mileage)?.interval

fun getItemAt(inventoryItems: List<TimelineItem>, mileage: Mileage?) =
    if (mileage == null) null
    else inventoryItems.findLast { it.isBefore(mileage) }

/**
 * Returns the last item's intervalInMiles, or null for an empty list; it is the largest only when
 * the list is in ascending order.
 */
fun getLargestMileageInterval(inventoryItems: List<TimelineItem>) =
    inventoryItems.map { it.intervalInMiles }.lastOrNull()

fun toTemporalState(
    inventoryItem: TimelineItem,
    inventoryItems: List<TimelineItem>,
    mileage: Mileage?
) = getItemAt(inventoryItems, mileage).let {
    // Uses the items' ordering: with no current item every row is FUTURE; otherwise items ordered
    // before it are PAST, items after it FUTURE, and the current one PRESENT.
    when {
        it == null                          -> TimelineRow.TemporalState.FUTURE
        inventoryItem < it                  -> TimelineRow.TemporalState.PAST
        inventoryItem > it                  -> TimelineRow.TemporalState.FUTURE
        else                                -> TimelineRow.TemporalState.PRESENT
    }
}

fun TimelineViewModel.State.ShowingTimeline.toTimelineRows(mileage: Mileage?) =
    timelineItems.map { inventoryItem ->
        TimelineRow(
            item = inventoryItem,
            temporalState = toTemporalState(inventoryItem, timelineItems, mileage),
            showTimelinePrices = showTimelinePrices,
            showBuyPartsLink = shouldShowBuyPartsLink
        )
    }
