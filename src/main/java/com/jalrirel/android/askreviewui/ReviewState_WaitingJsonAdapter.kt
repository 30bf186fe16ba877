/*
 * Reads and writes ReviewState.Waiting as a JSON object with one integer field, successfulPulls,
 * converted by Moshi's Int adapter. Unknown fields are skipped on read. A missing or null count
 * throws instead of defaulting to zero, and a null Waiting passed to toJson throws.
 */
package com.jalrirel.android.askreviewui

import com.jalrirel.android.askreviewui.ReviewState.Waiting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReviewState_WaitingJsonAdapter(moshi: Moshi) : JsonAdapter<Waiting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("successfulPulls")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "successfulPulls")

  public override fun toString(): String = "GeneratedJsonAdapter(ReviewState.Waiting)"

  public override fun fromJson(reader: JsonReader): Waiting {
    var successfulPulls: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here with unexpectedNull. An absent key is different: it fails later
          // with missingProperty when Waiting is built.
          successfulPulls = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successfulPulls",
              "successfulPulls", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"successfulPulls":3,"extra":1} reads as Waiting(3), while {} throws.
    return Waiting(
        successfulPulls = successfulPulls ?: throw Util.missingProperty("successfulPulls",
            "successfulPulls", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Waiting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("successfulPulls")
    // Waiting(2) is written as {"successfulPulls":2}.
    intAdapter.toJson(writer, value_.successfulPulls)
    writer.endObject()
  }
}
