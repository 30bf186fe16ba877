/*
 * Reads and writes ReviewState.IntentSurveyCompleted as a JSON object holding only dateCompleted,
 * with the Instant itself handled by whatever adapter Moshi provides for that type. Reading
 * accepts fields in any order and skips unknown ones, but fails if dateCompleted is absent or
 * null; writing rejects a null value instead of emitting JSON null.
 */
package com.jalrirel.android.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ReviewState_IntentSurveyCompletedJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ReviewState.IntentSurveyCompleted>() {
	private val options: JsonReader.Options = JsonReader.Options.of("dateCompleted")

	/**
	 * Looked up once at construction, so a Moshi without an Instant adapter fails when this
	 * adapter is built rather than on first read.
	 */
	private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
	   "dateCompleted")

	override fun fromJson(reader: JsonReader): ReviewState.IntentSurveyCompleted {
		var dateCompleted: Instant? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					dateCompleted = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateCompleted",
						"dateCompleted", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ReviewState.IntentSurveyCompleted(
			dateCompleted = dateCompleted ?: throw Util.missingProperty("dateCompleted", "dateCompleted",
				reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReviewState.IntentSurveyCompleted?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dateCompleted")
		instantAdapter.toJson(writer, value_.dateCompleted)
		writer.endObject()
	}

	override fun toString(): String = buildString(55) {
		append("GeneratedJsonAdapter(").append("ReviewState.IntentSurveyCompleted")
		append(')')
	}
}
