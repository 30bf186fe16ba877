/*
 * Converts QuestionType.YesNo to and from a JSON object holding a single state field, leaving the
 * enum itself to Moshi's adapter for State. Reading skips unknown names and throws if state is
 * null or missing.
 */
package com.jalrirel.android.buyersguide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QuestionType_YesNoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuestionType.YesNo>() {
  /**
   * selectName yields 0 for "state" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val stateAdapter: JsonAdapter<QuestionType.YesNo.State> =
      moshi.adapter(QuestionType.YesNo.State::class.java, emptySet(), "state")

  override fun toJson(writer: JsonWriter, value_: QuestionType.YesNo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QuestionType.YesNo {
    reader.beginObject()
    var state: QuestionType.YesNo.State? = null
    // A repeated state field keeps its last value.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          state = stateAdapter.fromJson(reader)
          if (state == null) {
            throw Util.unexpectedNull("state", "state", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked after endObject, so an object such as {} fails here rather than inside the loop.
    if (state == null) {
      throw Util.missingProperty("state", "state", reader)
    }
    return QuestionType.YesNo(
        state = state
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(QuestionType.YesNo)"
}
