/*
 * Reads and writes LocalTime values as strings through a DateTimeFormatter that can be supplied,
 * with ISO_LOCAL_TIME as the default. Parse failures are rethrown as JsonDataException, keeping
 * the original exception as the cause.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocalTimeAdapter(private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME) {
    @FromJson
    fun fromJson(json: String): LocalTime {
        // ISO_LOCAL_TIME treats seconds and fractions as optional, so both "10:15" and
        // "10:15:30.5" parse.
        return try {
            (
                LocalTime.parse(json, dateTimeFormatter)
                )
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @ToJson
    fun toJson(localTime: LocalTime): String {
        return dateTimeFormatter.format(localTime)
    }
}
