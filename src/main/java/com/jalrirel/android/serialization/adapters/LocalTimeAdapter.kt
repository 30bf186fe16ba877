package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import ld.f
import ld.n_2

class LocalTimeAdapter(private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME) {
    @f
    fun fromJson(json: String): LocalTime {
        // The default ISO_LOCAL_TIME accepts HH:mm with optional seconds and fraction. Failures
        // surface as JsonDataException.
        return try {
            (
                LocalTime.parse(json, dateTimeFormatter)
                )
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @n_2
    fun toJson(localTime: LocalTime): String {
        return dateTimeFormatter.format(localTime)
    }
}
