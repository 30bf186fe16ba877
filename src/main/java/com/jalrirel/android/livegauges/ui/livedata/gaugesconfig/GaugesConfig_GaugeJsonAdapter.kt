/*
 * Converts a Gauge to and from a JSON object with pid, displayType and unit keys, using one Moshi
 * adapter per field type, looked up once at construction. fromJson collects the fields into
 * nullable locals as it loops over the object's keys. It builds the Gauge only after endObject, so
 * the order of keys in the input does not matter. toJson writes the three keys in a fixed order.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugesconfig

import com.jalrirel.android.livegauges.ui.livedata.scanning.ModeOnePid
import com.jalrirel.android.utils.MeasurementUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GaugesConfig_GaugeJsonAdapter(moshi: Moshi) : JsonAdapter<GaugesConfig.Gauge>() {
  /**
   * Indexes 0, 1 and 2 here must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pid", "displayType", "unit")

  private val modeOnePidAdapter: JsonAdapter<ModeOnePid> = moshi.adapter(ModeOnePid::class.java,
      kotlin.collections.emptySet(), "pid")

  private val displayTypeAdapter: JsonAdapter<GaugesConfig.Gauge.DisplayType>
      = moshi.adapter(GaugesConfig.Gauge.DisplayType::class.java, kotlin.collections.emptySet(),
      "displayType")

  private val measurementUnitAdapter: JsonAdapter<MeasurementUnit>
      = moshi.adapter(MeasurementUnit::class.java, kotlin.collections.emptySet(), "unit")

  override fun fromJson(reader: JsonReader): GaugesConfig.Gauge {
    var pid: ModeOnePid? = null
    var displayType: GaugesConfig.Gauge.DisplayType? = null
    var unit: MeasurementUnit? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pid = modeOnePidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
        1 -> displayType = displayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType",
            "displayType", reader)
        // A field that is present with a JSON null fails at once with unexpectedNull. An absent
        // field fails later with missingProperty.
        2 -> unit = measurementUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    // For input that holds only displayType and unit, the loop ends with pid still null, and the
    // construction below throws missingProperty for pid.
    reader.endObject()
    return GaugesConfig.Gauge(
        pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
        displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GaugesConfig.Gauge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pid")
    modeOnePidAdapter.toJson(writer, value.pid)
    writer.name("displayType")
    displayTypeAdapter.toJson(writer, value.displayType)
    writer.name("unit")
    measurementUnitAdapter.toJson(writer, value.unit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaugesConfig.Gauge)"
}
