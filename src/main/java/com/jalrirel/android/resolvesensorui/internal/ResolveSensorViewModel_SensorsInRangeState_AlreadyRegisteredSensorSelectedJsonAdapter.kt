/*
 * Converts an AlreadyRegisteredSensorSelected state to and from a JSON object with one required
 * key, "sensor". Its value is handled by an ApiSensor adapter looked up once from the Moshi
 * instance at construction. Decoding loops over all keys, skipping unknown ones, and builds the
 * state only after endObject, so the whole object is consumed before a missing-property error is
 * raised.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class
    ResolveSensorViewModel_SensorsInRangeState_AlreadyRegisteredSensorSelectedJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResolveSensorViewModel.SensorsInRangeState.AlreadyRegisteredSensorSelected>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sensor")

  // The lookup runs in the constructor, so creating this adapter throws at once if Moshi cannot
  // supply an ApiSensor adapter.
  private val apiSensorAdapter: JsonAdapter<ApiSensor> = moshi.adapter(ApiSensor::class.java,
      emptySet(), "sensor")

  override
      fun fromJson(reader: JsonReader): ResolveSensorViewModel.SensorsInRangeState.AlreadyRegisteredSensorSelected {
    var sensor: ApiSensor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected here rather than left for the missing-property check.
          sensor = apiSensorAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sensor", "sensor", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so
          // {"sensor":{...},"extra":[1,2]} still decodes.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResolveSensorViewModel.SensorsInRangeState.AlreadyRegisteredSensorSelected(
        sensor = sensor ?: throw Util.missingProperty("sensor", "sensor", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: ResolveSensorViewModel.SensorsInRangeState.AlreadyRegisteredSensorSelected?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sensor")
    // The sensor is written under the same name that options matches on reading, so output read
    // back by fromJson finds it.
    apiSensorAdapter.toJson(writer, value_.sensor)
    writer.endObject()
  }

  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.SensorsInRangeState.AlreadyRegisteredSensorSelected").append(')'
        )
    }
}
