/*
 * Maps JSON strings to LocalTime and back with one formatter, and turns parse failures into
 * JsonDataException.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.JsonDataException
import java.time.DateTimeException
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter for LocalTime. Accepts an optional argument as the [DateTimeFormatter] to use.
 */
class LocalTimeAdapter(private val dateTimeFormatter:DateTimeFormatter=DateTimeFormatter.ISO_LOCAL_TIME) {

	@FromJson
	fun fromJson(json:String):LocalTime {
		return try {
			// With ISO_LOCAL_TIME, seconds and fractions are optional on input, so 09:30 parses.
			// Writing always prints the seconds, giving 09:30:00.
			LocalTime.parse(json, dateTimeFormatter)
		} catch ( e:DateTimeException) {
			throw JsonDataException("malformed date: $json", e)
		}
	}

	@ToJson
	fun toJson(localTime:LocalTime):String {
		return dateTimeFormatter.format(localTime)
	}
}
