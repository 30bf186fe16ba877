/*
 * Moshi adapter methods that store a ZonedDateTime as ISO zoned date-time text and parse it back.
 * Parse errors are reported as JsonDataException.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.time.DateTimeException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal object ZonedDateTimeAdapter {
    /**
     * Each access returns the immutable ISO_ZONED_DATE_TIME constant, so no new formatter is built
     * per call.
     */
    private val dateTimeFormatter: DateTimeFormatter
        get() = DateTimeFormatter.ISO_ZONED_DATE_TIME

    @FromJson
    fun fromJson(json: String): ZonedDateTime {
        try {
            return ZonedDateTime.parse(json, dateTimeFormatter)
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @ToJson
    fun toJson(zonedDateTime: ZonedDateTime): String {
        // The format writes the offset, and for a region zone it also writes the region id in
        // brackets, which parse uses to restore that zone.
        return dateTimeFormatter.format(zonedDateTime)
    }
}
