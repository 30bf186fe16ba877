/*
 * Converts Direction values to and from JSON objects with four required keys: two floats,
 * leftBound and rightBound, and two strings, text and name. fromJson accepts the keys in any order
 * and skips unknown ones. It builds the value only once the object has closed, so every key is
 * checked in one place. toJson always writes all four keys in a fixed order. Both directions share
 * one float adapter and one string adapter, taken from the Moshi instance at construction.
 */
package com.jalrirel.android.tripmode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TripModeFragment_LocationFormatter_DirectionSet_DirectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<TripModeFragment.LocationFormatter.DirectionSet.Direction>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leftBound", "rightBound",
      "text", "name")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "leftBound")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun fromJson(reader: JsonReader): TripModeFragment.LocationFormatter.DirectionSet.Direction {
    var leftBound: Float? = null
    var rightBound: Float? = null
    var text: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated, the later value overwrites the earlier one. A JSON null for any of
      // the four keys throws unexpectedNull rather than leaving the field unset.
      when (reader.selectName(options)) {
        0 -> {
          leftBound = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftBound",
              "leftBound", reader)
        }
        1 -> {
          rightBound = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightBound",
              "rightBound", reader)
        }
        2 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object fails here with missingProperty, after the whole object has
    // already been consumed.
    return TripModeFragment.LocationFormatter.DirectionSet.Direction(
        leftBound = leftBound ?: throw Util.missingProperty("leftBound", "leftBound", reader),
        rightBound = rightBound ?: throw Util.missingProperty("rightBound", "rightBound", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: TripModeFragment.LocationFormatter.DirectionSet.Direction?) {
    // A top-level null is rejected; callers that need null written should wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leftBound")
    floatAdapter.toJson(writer, value_.leftBound)
    writer.name("rightBound")
    floatAdapter.toJson(writer, value_.rightBound)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(TripModeFragment.LocationFormatter.DirectionSet.Direction)"
}
