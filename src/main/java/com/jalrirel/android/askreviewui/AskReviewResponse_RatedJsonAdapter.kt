/*
 * Converts AskReviewResponse.Rated to and from a JSON object holding numStars and agreedToRate,
 * passing each value to Moshi's own Int and Boolean adapters. Reading accepts extra keys and any
 * field order but rejects nulls and missing fields, and writing always emits both fields.
 */
package com.jalrirel.android.askreviewui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
public class AskReviewResponse_RatedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AskReviewResponse.Rated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numStars", "agreedToRate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numStars")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "agreedToRate")

  override fun toString(): String = "GeneratedJsonAdapter(AskReviewResponse.Rated)"

  override fun fromJson(reader: JsonReader): AskReviewResponse.Rated {
    var numStars: Int? = null
    var agreedToRate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed; if a key
      // appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> numStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numStars",
            "numStars", reader)
        1 -> agreedToRate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "agreedToRate", "agreedToRate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields still null here were absent from the object; for example, {"numStars":4} throws a
    // missing-property error for agreedToRate.
    return AskReviewResponse.Rated(
        numStars = numStars ?: throw Util.missingProperty("numStars", "numStars", reader),
        agreedToRate = agreedToRate ?: throw Util.missingProperty("agreedToRate", "agreedToRate",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AskReviewResponse.Rated?) {
    // A null Rated cannot be written; wrapping the adapter with nullSafe() makes it emit JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numStars")
    intAdapter.toJson(writer, value_.numStars)
    writer.name("agreedToRate")
    booleanAdapter.toJson(writer, value_.agreedToRate)
    writer.endObject()
  }
}
