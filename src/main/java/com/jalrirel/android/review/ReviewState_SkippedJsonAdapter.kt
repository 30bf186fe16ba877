/*
 * Reads and writes ReviewState.Skipped as a JSON object with one dateSkipped field, delegating the
 * Instant to the adapter Moshi provides for that type. Unknown fields are skipped, a missing or
 * null dateSkipped throws, and writing a null value throws.
 */
package com.jalrirel.android.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ReviewState_SkippedJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ReviewState.Skipped>() {
	private val options: JsonReader.Options = JsonReader.Options.of("dateSkipped")

	private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
	   "dateSkipped")

	override fun fromJson(reader: JsonReader): ReviewState.Skipped {
		var dateSkipped: Instant? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					dateSkipped = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateSkipped",
						"dateSkipped", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The restored date feeds wasLongAgo, so it decides when a skipped user is asked again
		// after 365 days.
		return ReviewState.Skipped(
			dateSkipped = dateSkipped ?: throw Util.missingProperty("dateSkipped", "dateSkipped", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReviewState.Skipped?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dateSkipped")
		instantAdapter.toJson(writer, value_.dateSkipped)
		writer.endObject()
	}

	/**
	 * Returns a fixed label naming the adapted type; the argument only presets the builder's
	 * capacity.
	 */
	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("ReviewState.Skipped")
		append(')')
	}
}
