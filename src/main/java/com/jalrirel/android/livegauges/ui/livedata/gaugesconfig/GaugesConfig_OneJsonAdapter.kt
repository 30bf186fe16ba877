/*
 * Converts the single-slot layout to and from a JSON object with one gauge key, and hands the
 * nested object to the Gauge adapter it gets from Moshi. Unknown keys are skipped. A null or
 * absent gauge throws instead of producing a One.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugesconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GaugesConfig_OneJsonAdapter(moshi: Moshi) : JsonAdapter<GaugesConfig.One>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gauge")

  private val gaugeAdapter: JsonAdapter<GaugesConfig.Gauge> = moshi.adapter(GaugesConfig.Gauge::class.java, kotlin.collections.emptySet(), "gauge")

  override fun fromJson(reader: JsonReader): GaugesConfig.One {
    var gauge: GaugesConfig.Gauge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If gauge appears more than once, the last value wins.
        0 -> gauge = gaugeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gauge", "gauge", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName alone would leave the value to be read as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GaugesConfig.One(
        gauge = gauge ?: throw Util.missingProperty("gauge", "gauge", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GaugesConfig.One?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Exactly one key is written, matching the single option that fromJson reads.
    writer.beginObject()
    writer.name("gauge")
    gaugeAdapter.toJson(writer, value.gauge)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaugesConfig.One)"
}
