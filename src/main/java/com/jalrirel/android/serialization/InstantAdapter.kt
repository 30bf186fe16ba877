/*
 * Maps JSON strings to Instant and back with one formatter, and turns parse failures into
 * JsonDataException so Moshi reports them as bad data.
 */
package com.jalrirel.android.serialization

import com.squareup.moshi.JsonDataException
import java.time.DateTimeException
import java.time.Instant
import java.time.format.DateTimeFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter for Instant. Accepts an optional argument as the [DateTimeFormatter] to use.
 */
class InstantAdapter(private val dateTimeFormatter:DateTimeFormatter=DateTimeFormatter.ISO_INSTANT) {

	@FromJson
	fun fromJson(json:String):Instant {
		return try {
			// Instant.from needs the parsed fields to fix a point in time, so a formatter that
			// yields no offset or epoch seconds fails here too. That DateTimeException is
			// rewrapped like a parse error.
			Instant.from(dateTimeFormatter.parse(json))
		} catch ( e:DateTimeException) {
			throw JsonDataException("malformed date: $json", e)
		}
	}

	@ToJson
	fun toJson(instant:Instant):String {
		return dateTimeFormatter.format(instant)
	}
}
