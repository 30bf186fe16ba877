/*
 * Reads and writes LocalDate values as strings through a DateTimeFormatter that can be supplied,
 * with ISO_LOCAL_DATE as the default. Parse failures are rethrown as JsonDataException, keeping
 * the original exception as the cause.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.time.DateTimeException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocalDateAdapter(private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) {
    @FromJson
    fun fromJson(json: String): LocalDate {
        // DateTimeParseException is a DateTimeException, so text that does not match the format is
        // caught here.
        return try {
            (
                LocalDate.parse(json, dateTimeFormatter)
                )
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @ToJson
    fun toJson(localDate: LocalDate): String {
        return dateTimeFormatter.format(localDate)
    }
}
