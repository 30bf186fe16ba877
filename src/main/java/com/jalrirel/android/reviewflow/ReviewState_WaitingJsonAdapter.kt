/*
 * Converts a Waiting state to and from a JSON object with its successfulPulls count; for example,
 * {"successfulPulls":1} reads as Waiting(1). Other fields are ignored.
 */
package com.jalrirel.android.reviewflow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReviewState_WaitingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewState.Waiting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("successfulPulls")

  /**
   * Uses the primitive int adapter, so a non-integer number such as 1.5 is rejected while reading.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "successfulPulls")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewState.Waiting {
    var successfulPulls: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here fails at once instead of being treated as zero pulls.
          successfulPulls = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "successfulPulls", "successfulPulls", reader)
        }
      }
    }
    reader.endObject()
    // A missing successfulPulls throws missingProperty instead of defaulting to zero.
    return ReviewState.Waiting(
      successfulPulls = successfulPulls ?: throw Util.missingProperty("successfulPulls",
          "successfulPulls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReviewState.Waiting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The field is written even when it is zero, so reading it back yields an equal Waiting.
    writer.beginObject()
    writer.name("successfulPulls")
    intAdapter.toJson(writer, value_.successfulPulls)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReviewState.Waiting").append(')') }
}
