/*
 * Helpers that find a timeline item for a measured mileage and map an item's interval unit onto
 * the units used for display. indexOfMileage is the entry point. It clamps to the last index when
 * the mileage is beyond every item's interval in miles, and otherwise takes the position of the
 * item that getItemAt finds.
 */
package com.jalrirel.android.main.timeline.internal

import com.jalrirel.android.main.timeline.TimelineItem
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.android.utils.MileageFormatter

/**
 * Returns the highest-index item whose isBefore accepts the mileage. Returns null if no item does,
 * or if the mileage is null.
 */
fun List<TimelineItem>.getItemAt(lastMeasuredMileage: Mileage?): TimelineItem? {
    if (lastMeasuredMileage == null) return null

    // Iterate backwards through timeline from the final item to find the closest one.

    for (i in lastIndex downTo 0) {
        this[i].let {
            if (it.isBefore(lastMeasuredMileage)) {
                return it
            }
        }
    }

    // No matching item was found.
    return null
}

private fun List<TimelineItem>.getLargestMileageInterval(): Int? {
    return map { it.intervalInMiles }.maxOrNull()
}

// Returns true if the given Mileage is past the largest Timeline interval.
private fun List<TimelineItem>.isPastLastItem(lastMeasuredMileage: Mileage?): Boolean =
        getLargestMileageInterval()?.let { largestInterval ->
            lastMeasuredMileage?.let { it.value > largestInterval }
        } ?: false

/**
 * The when has no else branch, so any new IntervalUnit has to be mapped here and in toMileageUnit.
 */
fun TimelineItem.IntervalUnit.toMeasurementUnit(): MeasurementUnit {
    return when (this) {
        TimelineItem.IntervalUnit.MI -> MeasurementUnit.Miles
        TimelineItem.IntervalUnit.KM -> MeasurementUnit.Kilometers
    }
}

fun TimelineItem.IntervalUnit.toMileageUnit(): MileageFormatter.Unit =
    when (this) {
        TimelineItem.IntervalUnit.MI -> MileageFormatter.Unit.MILES
        TimelineItem.IntervalUnit.KM -> MileageFormatter.Unit.KILOMETERS
    }

fun MileageFormatter.formatTimelineInterval(
    timelineItem: TimelineItem,
    format: MileageFormatter.Format
): String {
    return format(
        timelineItem.interval,
        timelineItem.intervalUnit.toMileageUnit(),
        format
    )
}

fun List<TimelineItem>.indexOfMileage(lastMeasuredMileage: Mileage?): Int? =
        if (isPastLastItem(lastMeasuredMileage)) {
            lastIndex // Return the index of the last item.
        } else {
            val item = getItemAt(lastMeasuredMileage)
            // indexOf returns the first equal element, so duplicate items resolve to the earliest
            // one.
            item?.let { indexOf(it) }
        }
