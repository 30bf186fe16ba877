/*
 * Reads and writes a DirectionSet as a JSON object with the keys left, middle and right, each
 * holding a Direction handled by a single shared Moshi adapter. fromJson accepts the keys in any
 * order, skips unknown keys, and builds the object only after the closing brace. toJson always
 * writes the keys in the order left, middle, right.
 */
package com.jalrirel.android.tripmode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TripModeFragment_LocationFormatter_DirectionSetJsonAdapter(moshi: Moshi) :
    JsonAdapter<TripModeFragment.LocationFormatter.DirectionSet>() {
  /**
   * The position in this list is what selectName returns: 0 for left, 1 for middle, 2 for right,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left", "middle", "right")

  /**
   * One adapter, looked up with no qualifier annotations, serves all three properties.
   */
  private val directionAdapter: JsonAdapter<TripModeFragment.LocationFormatter.DirectionSet.Direction>
      = moshi.adapter(TripModeFragment.LocationFormatter.DirectionSet.Direction::class.java,
      emptySet(), "left")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TripModeFragment.LocationFormatter.DirectionSet")
      append(')') }

  public override fun fromJson(reader: JsonReader): TripModeFragment.LocationFormatter.DirectionSet
      {
    // Each stays null until its key is read; if a key appears twice, the last value wins.
    var left: TripModeFragment.LocationFormatter.DirectionSet.Direction? = null
    var middle: TripModeFragment.LocationFormatter.DirectionSet.Direction? = null
    var right: TripModeFragment.LocationFormatter.DirectionSet.Direction? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a key that is absent
        // altogether fails later with missingProperty.
        0 -> left = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left",
            reader)
        1 -> middle = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middle",
            "middle", reader)
        2 -> right = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right", "right",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys must have been seen: an object holding only left and middle throws for right.
    return TripModeFragment.LocationFormatter.DirectionSet(
        left = left ?: throw Util.missingProperty("left", "left", reader),
        middle = middle ?: throw Util.missingProperty("middle", "middle", reader),
        right = right ?: throw Util.missingProperty("right", "right", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: TripModeFragment.LocationFormatter.DirectionSet?) {
    // A null value is rejected rather than written as JSON null; callers that need null must wrap
    // this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("left")
    directionAdapter.toJson(writer, value_.left)
    writer.name("middle")
    directionAdapter.toJson(writer, value_.middle)
    writer.name("right")
    directionAdapter.toJson(writer, value_.right)
    writer.endObject()
  }
}
