/*
 * Reads and writes LocalDateTime values as ISO_DATE_TIME strings, and rethrows parse failures as
 * JsonDataException so Moshi reports them as bad data.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocalDateTimeAdapter {
    /**
     * Fixed rather than passed in. ISO_DATE_TIME accepts an optional offset or zone, which this
     * adapter drops on reading and never writes.
     */
    private val dateTimeFormatter
        get() = DateTimeFormatter.ISO_DATE_TIME

    @FromJson
    fun fromJson(json: String): LocalDateTime {
        return try {
            (
                LocalDateTime.parse(json, dateTimeFormatter)
                )
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @ToJson
    fun toJson(localDateTime: LocalDateTime): String {
        return dateTimeFormatter.format(localDateTime)
    }
}
