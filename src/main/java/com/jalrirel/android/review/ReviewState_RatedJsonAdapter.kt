/*
 * Reads and writes ReviewState.Rated as a JSON object with one numberOfStars field. Unknown fields
 * are skipped, a missing or null numberOfStars throws, and a null value is refused on writing.
 */
package com.jalrirel.android.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewState_RatedJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ReviewState.Rated>() {
	private val options: JsonReader.Options = JsonReader.Options.of("numberOfStars")

	/**
	 * javaPrimitiveType gives int's class, so the value is a plain JSON number read through
	 * nextInt, where a fractional or out-of-range number fails.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
	   "numberOfStars")

	override fun fromJson(reader: JsonReader): ReviewState.Rated {
		var numberOfStars: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					numberOfStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfStars",
						"numberOfStars", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any integer is accepted; no star range is checked here or in Rated.
		return ReviewState.Rated(
			numberOfStars = numberOfStars ?: throw Util.missingProperty("numberOfStars", "numberOfStars",
				reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: ReviewState.Rated?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("numberOfStars")
		intAdapter.toJson(writer, value_.numberOfStars)
		writer.endObject()
	}

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("ReviewState.Rated")
		append(')')
	}
}
