/*
 * Wraps a zoned date-time whose toString renders it as month/day/year with a 12-hour clock and an
 * AM/PM marker.
 */
package com.jalrirel.android.findmechanic.internal.pages

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal data class TimeSlot(
    val zonedDateTime: ZonedDateTime
) {
    private val prettyFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy h:mm a")

    override fun toString(): String {
        return zonedDateTime.format(prettyFormatter)
    }
}
