package com.jalrirel.android.extensions

import android.content.Context
import android.text.format.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * The current time in epoch milliseconds, the form in which screens store when they last did
 * something.
 */
val currentDate: Long
    get() = System.currentTimeMillis()

private val RATING_PROMPT_INTERVAL_MS = TimeUnit.DAYS.toMillis(30)

/**
 * A feature asks for a rating at most once in 30 days; 0 means it never asked.
 */
fun shouldShowRating(rateLastShownDate: Long): Boolean = currentDate - rateLastShownDate >= RATING_PROMPT_INTERVAL_MS

/**
 * "1 year", "3 months", "2 weeks", "5 days"; parts are joined with spaces ("1 month 3 days").
 */
fun Period.toFormattedString(): String {
    val parts = buildList {
        if (years != 0) add(plural(years, "year"))
        if (months != 0) add(plural(months, "month"))
        if (days != 0 && days % 7 == 0) add(plural(days / 7, "week"))
        else if (days != 0) add(plural(days, "day"))
    }
    return if (parts.isEmpty()) plural(0, "day") else parts.joinToString(" ")
}

private fun plural(count: Int, unit: String) = if (count == 1) "1 $unit" else "$count ${unit}s"

/**
 * Whole months in the period: 12 for a year; days are not counted.
 */
fun Period.getNumberOfMonths(): Int = toTotalMonths().toInt()

/**
 * How long ago this was, e.g. "5 minutes ago", with the date and time for older moments.
 */
fun Instant.getRelativeTimeString(context: Context): String =
    DateUtils.getRelativeDateTimeString(
        context,
        toEpochMilli(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.WEEK_IN_MILLIS,
        0,
    ).toString()

fun org.threeten.bp.Instant.getRelativeTimeString(context: Context): String =
    Instant.ofEpochMilli(toEpochMilli()).getRelativeTimeString(context)

/**
 * "Today", "Yesterday" or "3 days ago" within a week; the date itself before that.
 */
fun LocalDate.toRelativeDay(context: Context): String {
    val millis = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    val now = System.currentTimeMillis()
    return if (now - millis < DateUtils.WEEK_IN_MILLIS) {
        DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.DAY_IN_MILLIS).toString()
    } else {
        DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE)
    }
}
