/*
 * Maps a timeline item's interval unit to the unit types used by the measurement and mileage
 * utilities, and formats an item's interval through MileageFormatter in that unit.
 */
@file:JvmName("TimelineIntervalConversionExtensionsKt")

package com.jalrirel.android.main.timeline.utils

import com.jalrirel.android.main.timeline.models.TimelineItem
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.android.utils.MileageFormatter

internal fun MileageFormatter.formatTimelineInterval(timelineItem: TimelineItem, format: MileageFormatter.Format) : String {
    return format(timelineItem.interval, timelineItem.intervalUnit.toMileageUnit(), format)
}

fun TimelineItem.IntervalUnit.toMeasurementUnit(): MeasurementUnit {
    // With no else branch, this when compiles only while it covers every IntervalUnit value.
    return when (this) {
        TimelineItem.IntervalUnit.MI -> MeasurementUnit.Miles
        TimelineItem.IntervalUnit.KM -> MeasurementUnit.Kilometers
    }
}

fun TimelineItem.IntervalUnit.toMileageUnit(): MileageFormatter.Unit {
    return when (this) {
        TimelineItem.IntervalUnit.MI -> MileageFormatter.Unit.MILES
        TimelineItem.IntervalUnit.KM -> MileageFormatter.Unit.KILOMETERS
    }
}
