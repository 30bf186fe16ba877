/*
 * Maps JSON strings to LocalDate and back with one formatter, and turns parse failures into
 * JsonDataException.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.JsonDataException
import java.time.DateTimeException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter for LocalDate. Accepts an optional argument as the [DateTimeFormatter] to use.
 */
class LocalDateAdapter(
	private val dateTimeFormatter:DateTimeFormatter=DateTimeFormatter.ISO_LOCAL_DATE
) {
	@FromJson
	fun fromJson(json:String):LocalDate {
		return try {
			// The whole string must match the formatter, so with ISO_LOCAL_DATE an input that
			// carries a time fails. The resulting DateTimeParseException is a DateTimeException
			// and is caught below.
			LocalDate.parse(json, dateTimeFormatter)
		} catch ( e:DateTimeException) {
			throw JsonDataException("malformed date: $json", e)
		}
	}

	@ToJson
	fun toJson(localDate:LocalDate):String {
		return dateTimeFormatter.format(localDate)
	}
}
