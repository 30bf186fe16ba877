/*
 * Converts a Direction to and from a JSON object whose leftBound and rightBound are floats and
 * whose text and name are strings, using one float adapter and one string adapter from Moshi for
 * all four values. fromJson keeps each recognized key in a nullable local, skips unknown keys
 * together with their values, and builds the Direction after the object ends, so every property
 * must be present and non-null. toJson writes the four keys in a fixed order.
 */
package com.jalrirel.android.livegauges.ui.tripmode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripModeFragment_LocationFormatter_DirectionSet_DirectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<TripModeFragment.LocationFormatter.DirectionSet.Direction>() {

  /**
   * The position of each name sets the selectName index: 0 is leftBound, 1 is rightBound, 2 is
   * text and 3 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leftBound", "rightBound", "text", "name")

  /**
   * Both bounds share this adapter for the primitive float type.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(),
      "leftBound")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): TripModeFragment.LocationFormatter.DirectionSet.Direction {
    var leftBound: Float? = null
    var rightBound: Float? = null
    var text: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"leftBound":null}, the elvis throw reports leftBound by name here instead of
        // failing later at construction.
        0 -> leftBound = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftBound", "leftBound", reader)
        1 -> rightBound = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightBound", "rightBound", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any key is absent, the first missing one in the order leftBound, rightBound, text, name
    // is the one reported.
    return TripModeFragment.LocationFormatter.DirectionSet.Direction(
        leftBound = leftBound ?: throw Util.missingProperty("leftBound", "leftBound", reader),
        rightBound = rightBound ?: throw Util.missingProperty("rightBound", "rightBound", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: TripModeFragment.LocationFormatter.DirectionSet.Direction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leftBound")
    floatAdapter.toJson(writer, value.leftBound)
    writer.name("rightBound")
    floatAdapter.toJson(writer, value.rightBound)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(${"TripModeFragment.LocationFormatter.DirectionSet.Direction"})"
}
