package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.time.DateTimeException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import ld.f
import ld.n_2

class LocalDateAdapter(private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) {
    @f
    fun fromJson(json: String): LocalDate {
        // The default formatter expects yyyy-MM-dd. Parse failures surface as JsonDataException.
        return try {
            (
                LocalDate.parse(json, dateTimeFormatter)
                )
        } catch (e: DateTimeException) {
            throw JsonDataException("malformed date: $json", e)
        }
    }

    @n_2
    fun toJson(localDate: LocalDate): String {
        return dateTimeFormatter.format(localDate)
    }
}
