/*
 * Converts the four-slot layout to and from a JSON object keyed topLeft, topRight, bottomLeft and
 * bottomRight, and passes each slot to one Gauge adapter that it gets from Moshi at construction.
 * Reading accepts the keys in any order and skips unknown ones. It fails if any of the four is
 * null or absent. Writing emits all four keys in a fixed order.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugesconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GaugesConfig_FourJsonAdapter(moshi: Moshi) : JsonAdapter<GaugesConfig.Four>() {
  /**
   * Option indexes 0 to 3 match the branches in fromJson, so if these names are reordered, the
   * branches must be reordered too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topLeft", "topRight",
      "bottomLeft", "bottomRight")

  /**
   * One Gauge adapter serves all four slots because they share a type.
   */
  private val gaugeAdapter: JsonAdapter<GaugesConfig.Gauge> = moshi.adapter(GaugesConfig.Gauge::class.java, kotlin.collections.emptySet(), "topLeft")

  override fun fromJson(reader: JsonReader): GaugesConfig.Four {
    var topLeft: GaugesConfig.Gauge? = null
    var topRight: GaugesConfig.Gauge? = null
    var bottomLeft: GaugesConfig.Gauge? = null
    var bottomRight: GaugesConfig.Gauge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the options yields -1, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> topLeft = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLeft", "topLeft", reader)
        1 -> topRight = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topRight", "topRight", reader)
        2 -> bottomLeft = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomLeft", "bottomLeft",
            reader)
        3 -> bottomRight = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomRight", "bottomRight",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, or the next pass of the loop would read it as a name.
          reader.skipValue()
        }
      }
    }
    // A missing slot is only detected after the whole object has been consumed.
    reader.endObject()
    return GaugesConfig.Four(
        topLeft = topLeft ?: throw Util.missingProperty("topLeft", "topLeft", reader),
        topRight = topRight ?: throw Util.missingProperty("topRight", "topRight", reader),
        bottomLeft = bottomLeft ?: throw Util.missingProperty("bottomLeft", "bottomLeft", reader),
        bottomRight = bottomRight ?: throw Util.missingProperty("bottomRight", "bottomRight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GaugesConfig.Four?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same order, whatever order they were read in.
    writer.beginObject()
    writer.name("topLeft")
    gaugeAdapter.toJson(writer, value.topLeft)
    writer.name("topRight")
    gaugeAdapter.toJson(writer, value.topRight)
    writer.name("bottomLeft")
    gaugeAdapter.toJson(writer, value.bottomLeft)
    writer.name("bottomRight")
    gaugeAdapter.toJson(writer, value.bottomRight)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaugesConfig.Four)"
}
