/*
 * Converts the two-slot layout to and from a JSON object keyed left and right, and uses one Gauge
 * adapter for both sides. Keys may come in either order and unknown ones are skipped. Both sides
 * must be present and non-null, or reading throws once the object has closed.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugesconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GaugesConfig_TwoJsonAdapter(moshi: Moshi) : JsonAdapter<GaugesConfig.Two>() {
  /**
   * left maps to index 0 and right to index 1 in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left", "right")

  private val gaugeAdapter: JsonAdapter<GaugesConfig.Gauge> = moshi.adapter(GaugesConfig.Gauge::class.java, kotlin.collections.emptySet(), "left")

  override fun fromJson(reader: JsonReader): GaugesConfig.Two {
    var left: GaugesConfig.Gauge? = null
    var right: GaugesConfig.Gauge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> left = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left", reader)
        // For {"right": ..., "left": ...} the branches still assign each side by its name, not by
        // its position.
        1 -> right = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("right", "right", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With only left present, right stays null and missingProperty is thrown for it.
    return GaugesConfig.Two(
        left = left ?: throw Util.missingProperty("left", "left", reader),
        right = right ?: throw Util.missingProperty("right", "right", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GaugesConfig.Two?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("left")
    gaugeAdapter.toJson(writer, value.left)
    writer.name("right")
    gaugeAdapter.toJson(writer, value.right)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaugesConfig.Two)"
}
