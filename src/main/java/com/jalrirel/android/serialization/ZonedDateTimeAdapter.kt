/*
 * Reads and writes ZonedDateTime as ISO_ZONED_DATE_TIME text: a date-time with an offset,
 * optionally followed by a bracketed region id. Parse errors are rethrown as JsonDataException
 * that quotes the input.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.time.DateTimeException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Suppress("unused")
object ZonedDateTimeAdapter {
    /**
     * Each read returns the same immutable library constant, so parsing and formatting share one
     * format.
     */
    private val dateTimeFormatter: DateTimeFormatter get() = DateTimeFormatter.ISO_ZONED_DATE_TIME

    @FromJson
    fun fromJson(json: String) : ZonedDateTime {
        return try {
            ZonedDateTime.parse(json, dateTimeFormatter)
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @ToJson
    fun toJson(zonedDateTime: ZonedDateTime) : String {
        return dateTimeFormatter.format(zonedDateTime)
    }
}
