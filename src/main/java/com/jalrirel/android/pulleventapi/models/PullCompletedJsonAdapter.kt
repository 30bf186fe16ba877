/*
 * Reads and writes PullCompleted as a JSON object with one required key, "pullEvent", and hands
 * the nested value to the PullEvent adapter obtained from Moshi. fromJson scans every key and
 * skips unknown ones. It fails if pullEvent is null or absent. toJson throws on a null value
 * rather than writing JSON null.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PullCompletedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullCompleted>() {
  /**
   * selectName gives 0 for "pullEvent" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pullEvent")

  private val pullEventAdapter: JsonAdapter<PullEvent> = moshi.adapter(PullEvent::class.java,
      emptySet(), "pullEvent")

  override fun toString(): String = "GeneratedJsonAdapter(PullCompleted)"

  override fun fromJson(reader: JsonReader): PullCompleted {
    var pullEvent: PullEvent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pullEvent = pullEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullEvent",
            "pullEvent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for pullEvent has already thrown inside the loop, so this check only catches an
    // object where the key never appeared.
    return PullCompleted(
        pullEvent = pullEvent ?: throw Util.missingProperty("pullEvent", "pullEvent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PullCompleted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pullEvent")
    pullEventAdapter.toJson(writer, value_.pullEvent)
    writer.endObject()
  }
}
