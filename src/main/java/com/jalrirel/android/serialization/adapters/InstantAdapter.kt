/*
 * Reads and writes Instant values as strings through a DateTimeFormatter that can be supplied,
 * with ISO_INSTANT as the default. Parse failures become JsonDataException, so Moshi treats them
 * as bad data.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.time.DateTimeException
import java.time.Instant
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class InstantAdapter(private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT) {
    @FromJson
    fun fromJson(json: String): Instant {
        // Catching DateTimeException covers both text that does not parse and parsed fields that
        // cannot form an Instant.
        return try {
            (
                Instant.from(dateTimeFormatter.parse(json))
                )
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @ToJson
    fun toJson(instant: Instant): String {
        return dateTimeFormatter.format(instant)
    }
}
