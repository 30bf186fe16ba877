/*
 * Maps a mileage to an index in a list of timeline items: a mileage past every interval gives the
 * last index, otherwise the last item, in list order, whose interval is below the mileage.
 */
package com.jalrirel.android.timelinepage.internal

import com.jalrirel.android.timelineapi.TimelineItem

private fun List<TimelineItem>.isPastLastItem(lastMeasuredMileage: Int?): Boolean =
    getLargestMileageInterval()?.let { lastItemMileage -> lastMeasuredMileage?.let { it > lastItemMileage } } ?: false

/**
 * With intervals 10, 20, 30, mileage 35 gives 2, mileage 25 gives 1, and mileage 5 or null gives
 * null.
 */
internal fun List<TimelineItem>.indexOfMileage(mileage: Int?): Int? =
    if(isPastLastItem(mileage)) lastIndex
    else getItemAt(mileage)
        ?.let { indexOf(it) }

// Last item whose interval lies below the given mileage.
internal fun List<TimelineItem>.getItemAt(mileage: Int?): TimelineItem? =
    mileage?.let { assertedMileage ->
        findLast { it.isBefore(assertedMileage) }
    }

internal fun TimelineItem.isBefore(mileage: Int): Boolean =
    interval < mileage

private fun List<TimelineItem>.getLargestMileageInterval(): Int? =
    maxOfOrNull { it.interval }
