/*
 * Converts JSON strings to LocalDateTime and back with the fixed ISO_DATE_TIME formatter, and
 * turns parse failures into JsonDataException.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.JsonDataException
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocalDateTimeAdapter() {
	private fun getDateTimeFormatter():DateTimeFormatter {
		return DateTimeFormatter.ISO_DATE_TIME
	}


	@FromJson
	fun fromJson(json:String):LocalDateTime {
		return try {
			// ISO_DATE_TIME also accepts a trailing offset and bracketed zone id.
			// LocalDateTime.parse keeps only the local date and time, so those parts are dropped.
			LocalDateTime.parse(json,getDateTimeFormatter())
		} catch (e:DateTimeException) {
			throw JsonDataException("malformed date: $json", e)
		}
	}


	@ToJson
	fun toJson(localDateTime:LocalDateTime):String {
		return getDateTimeFormatter().format(localDateTime)
	}
}
