/*
 * Time helpers over java.time: a recency check against the current clock, a same-calendar-day
 * comparison and conversion to LocalDateTime. The last two use the system default zone unless a
 * zone is given.
 */
package com.jalrirel.android.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.TemporalUnit

fun Instant.happenedWithin(
    amount: Long,
    unit: TemporalUnit,
): Boolean {
    // The check is strict. An instant exactly amount units ago is not within the window, while
    // future instants are.
    return this.isAfter(Instant.now().minus(amount, unit))
}

fun Instant.isSameDate(other: Instant, zone: ZoneId = ZoneId.systemDefault()): Boolean {
    return this.atZone(zone).toLocalDate() == other.atZone(zone).toLocalDate()
}

fun Instant.toLocalDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime {
    return this.atZone(zoneId).toLocalDateTime()
}
