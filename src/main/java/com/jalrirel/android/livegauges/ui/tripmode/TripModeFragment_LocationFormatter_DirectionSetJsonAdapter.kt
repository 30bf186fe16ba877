/*
 * Converts a DirectionSet to and from a JSON object with the keys left, middle and right, each
 * holding a Direction that is handed to a Direction adapter taken from the Moshi instance. Reading
 * stores each key in a nullable local and builds the DirectionSet only after the object closes, so
 * the keys may come in any order.
 */
package com.jalrirel.android.livegauges.ui.tripmode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripModeFragment_LocationFormatter_DirectionSetJsonAdapter(moshi: Moshi) : JsonAdapter<TripModeFragment.LocationFormatter.DirectionSet>() {

  /**
   * The position of each name sets the index that selectName returns: 0 is left, 1 is middle and 2
   * is right, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left", "middle", "right")

  /**
   * One Direction adapter is shared by all three properties.
   */
  private val directionAdapter: JsonAdapter<TripModeFragment.LocationFormatter.DirectionSet.Direction> =
      moshi.adapter(TripModeFragment.LocationFormatter.DirectionSet.Direction::class.java, emptySet(), "left")

  override fun fromJson(reader: JsonReader): TripModeFragment.LocationFormatter.DirectionSet {
    var left: TripModeFragment.LocationFormatter.DirectionSet.Direction? = null
    var middle: TripModeFragment.LocationFormatter.DirectionSet.Direction? = null
    var right: TripModeFragment.LocationFormatter.DirectionSet.Direction? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once rather than counting as absent; if a key
        // repeats, the later value overwrites the earlier one.
        0 -> left = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left", reader)
        1 -> middle = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middle", "middle", reader)
        2 -> right = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right", "right", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after endObject, so {"left":…,"right":…} fails on middle.
    return TripModeFragment.LocationFormatter.DirectionSet(
        left = left ?: throw Util.missingProperty("left", "left", reader),
        middle = middle ?: throw Util.missingProperty("middle", "middle", reader),
        right = right ?: throw Util.missingProperty("right", "right", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TripModeFragment.LocationFormatter.DirectionSet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing always emits all three keys in the order left, middle, right.
    writer.beginObject()
    writer.name("left")
    directionAdapter.toJson(writer, value.left)
    writer.name("middle")
    directionAdapter.toJson(writer, value.middle)
    writer.name("right")
    directionAdapter.toJson(writer, value.right)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"TripModeFragment.LocationFormatter.DirectionSet"})"
}
