/*
 * Converts API scan generations to pull-event generations and formats instants as short calendar
 * dates or as dates with a clock time for the logbook screens.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.pulleventapi.PullEventRepository
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Maps each known generation one to one. UNKNOWN__ raises UnknownError, which is an Error rather
 * than an Exception, so a catch of Exception around a caller will not stop it.
 */
fun ScanGeneration.toGeneration(): PullEventRepository.PullEvent.Generation {
    return when (this) {
        ScanGeneration.legacy -> PullEventRepository.PullEvent.Generation.LEGACY
        ScanGeneration.omni -> PullEventRepository.PullEvent.Generation.OMNI
        ScanGeneration.UNKNOWN__ -> throw UnknownError("Unknown scan generation")
    }
}

/**
 * Takes the calendar day in UTC, not in the device zone, then prints it in the default locale's
 * short date style.
 */
fun Instant.formatted(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.getDefault())
    return atOffset(ZoneOffset.UTC).toLocalDate().format(formatter)
}

/**
 * The field order is fixed by the pattern: full month name, unpadded day, four-digit year and a
 * 12-hour clock with an AM/PM marker.
 */
fun Instant.formattedWithTime(): String {
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy h:mm a")
    return formatter.format(toLocalDateTime())
}
