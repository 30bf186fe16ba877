/*
 * Reads and writes a Rated state as a JSON object with one integer field, numberOfStars. Unknown
 * fields are skipped, and the field must be present and non-null.
 */
package com.jalrirel.android.reviewflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewState_RatedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewState.Rated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfStars")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "numberOfStars")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewState.Rated {
    var numberOfStars: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for numberOfStars and -1 for any other name, whose name and value are
      // both consumed so the reader stays aligned on the next field.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          numberOfStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "numberOfStars", "numberOfStars", reader)
        }
      }
    }
    reader.endObject()
    // A field that never appeared leaves the variable null, which becomes a missing-property error
    // instead of a default of zero stars.
    return ReviewState.Rated(
      numberOfStars = numberOfStars ?: throw Util.missingProperty("numberOfStars",
          "numberOfStars", reader)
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

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReviewState.Rated").append(')') }
}
