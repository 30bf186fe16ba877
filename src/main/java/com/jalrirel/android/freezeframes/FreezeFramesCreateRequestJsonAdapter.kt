/*
 * Moshi adapter that writes a FreezeFramesCreateRequest as a JSON object with a single
 * "freeze_frames" key and reads one back. The list itself goes through an adapter for
 * List<FreezeFrame> that is fetched from Moshi once, when the adapter is built. Any unknown keys
 * are skipped when reading.
 */
package com.jalrirel.android.freezeframes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FreezeFramesCreateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FreezeFramesCreateRequest>() {
  /**
   * selectName below returns 0 for "freeze_frames" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("freeze_frames")

  private val listOfFreezeFrameAdapter: JsonAdapter<List<FreezeFrame>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreezeFrame::class.java),
      emptySet(), "freezeFrames")

  override fun toJson(writer: JsonWriter, value_: FreezeFramesCreateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freeze_frames")
    listOfFreezeFrameAdapter.toJson(writer, value_.freezeFrames)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FreezeFramesCreateRequest {
    var freezeFrames: List<FreezeFrame>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here straight away.
        0 -> freezeFrames = listOfFreezeFrameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("freezeFrames", "freeze_frames", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, freezeFrames is still null at this point, so a missing-property
    // error is thrown instead.
    return FreezeFramesCreateRequest(
        freezeFrames = freezeFrames ?: throw Util.missingProperty("freezeFrames",
            "freeze_frames", reader)
    )
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FreezeFramesCreateRequest").append(')')
    }
}
