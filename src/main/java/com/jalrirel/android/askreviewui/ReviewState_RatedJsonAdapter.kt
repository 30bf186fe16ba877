/*
 * Reads and writes ReviewState.Rated as a JSON object with one integer field, numberOfStars,
 * converted by Moshi's Int adapter. Unknown fields are skipped on read. A missing or null
 * numberOfStars throws, so a decoded Rated always carries a star count.
 */
package com.jalrirel.android.askreviewui

import com.jalrirel.android.askreviewui.ReviewState.Rated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReviewState_RatedJsonAdapter(moshi: Moshi) : JsonAdapter<Rated>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfStars")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "numberOfStars")

  public override fun toString(): String = "GeneratedJsonAdapter(ReviewState.Rated)"

  public override fun fromJson(reader: JsonReader): Rated {
    var numberOfStars: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for numberOfStars, the single name in options, and -1 for any other
      // name.
      when (reader.selectName(options)) {
        0 -> {
          numberOfStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfStars",
              "numberOfStars", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key appears more than once, the last value read wins.
    return Rated(
        numberOfStars = numberOfStars ?: throw Util.missingProperty("numberOfStars",
            "numberOfStars", reader)
    )
  }

  /**
   * Rated(5) is written as {"numberOfStars":5}. A null value throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: Rated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numberOfStars")
    intAdapter.toJson(writer, value_.numberOfStars)
    writer.endObject()
  }
}
