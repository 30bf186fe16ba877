/*
 * Moshi adapter for PullCompleted, an object with a single "pullEvent" key whose value goes to the
 * PullEvent adapter obtained from Moshi. fromJson fails if that key is null or absent and skips
 * any other key. toJson rejects a null PullCompleted.
 */
package com.jalrirel.android.pullevent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PullCompletedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullCompleted>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pullEvent")

  private val pullEventAdapter: JsonAdapter<PullEvent> = moshi.adapter(PullEvent::class.java,
      emptySet(), "pullEvent")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PullCompleted").append(')')
  }

  override fun fromJson(reader: JsonReader): PullCompleted? {
    var pullEvent: PullEvent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pullEvent = pullEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullEvent",
              "pullEvent", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} this throws missingProperty, while {"pullEvent":null} has already thrown
    // unexpectedNull inside the loop.
    return PullCompleted(
        pullEvent = pullEvent ?: throw Util.missingProperty("pullEvent", "pullEvent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, completed: PullCompleted?) {
    if (completed == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pullEvent")
    pullEventAdapter.toJson(writer, completed.pullEvent)
    writer.endObject()
  }
}
