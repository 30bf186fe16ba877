/*
 * Reads and writes RecallAlert as a JSON object with the keys id, state and recall, passing each
 * value through Moshi's adapter for its type. Parsing takes the keys in any order, skips unknown
 * ones, and builds the alert only after the object ends, throwing if any key is missing or null.
 */
package com.jalrirel.android.recalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecallAlertJsonAdapter(moshi: Moshi) : JsonAdapter<RecallAlert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "recall")

  /**
   * The primitive int type is used here; the non-null assertion holds because Int always has a
   * primitive form.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val recallStateAdapter: JsonAdapter<RecallAlert.RecallState> =
      moshi.adapter<RecallAlert.RecallState>(RecallAlert.RecallState::class.java, emptySet(),
      "state")

  private val recallAdapter: JsonAdapter<RecallAlert.Recall> =
      moshi.adapter<RecallAlert.Recall>(RecallAlert.Recall::class.java, emptySet(), "recall")

  override fun fromJson(reader: JsonReader): RecallAlert {
    var id: Int? = null
    var state: RecallAlert.RecallState? = null
    var recall: RecallAlert.Recall? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers follow the order given to options, with 0 for id, 1 for state and 2 for
      // recall, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> state = recallStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        2 -> recall = recallAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recall", "recall",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, after the whole object has been read, and the error names the
    // absent property.
    return RecallAlert(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        recall = recall ?: throw Util.missingProperty("recall", "recall", reader)
    )
  }

  /**
   * All three keys are written in a fixed order, and a null alert throws, so nullable output needs
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RecallAlert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("state")
    recallStateAdapter.toJson(writer, value_.state)
    writer.name("recall")
    recallAdapter.toJson(writer, value_.recall)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RecallAlert)"
}
