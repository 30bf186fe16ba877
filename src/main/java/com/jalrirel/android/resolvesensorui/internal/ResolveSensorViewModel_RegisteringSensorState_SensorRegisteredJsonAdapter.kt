/*
 * Converts a SensorRegistered state to and from a JSON object whose only key, "sensor", holds one
 * ApiSensor. That value is encoded by an adapter obtained from the Moshi instance passed in.
 * Reading requires the key with a non-null value, and unknown keys are skipped, so extra fields in
 * stored JSON do not break decoding.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveSensorViewModel_RegisteringSensorState_SensorRegisteredJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResolveSensorViewModel.RegisteringSensorState.SensorRegistered>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sensor")

  private val apiSensorAdapter: JsonAdapter<ApiSensor> = moshi.adapter(ApiSensor::class.java,
      emptySet(), "sensor")

  override
      fun fromJson(reader: JsonReader): ResolveSensorViewModel.RegisteringSensorState.SensorRegistered {
    var sensor: ApiSensor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null "sensor" throws here, while an absent one throws below when the state is built.
          sensor = apiSensorAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sensor", "sensor", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResolveSensorViewModel.RegisteringSensorState.SensorRegistered(
        sensor = sensor ?: throw Util.missingProperty("sensor", "sensor", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ResolveSensorViewModel.RegisteringSensorState.SensorRegistered?) {
    // A null value throws here unless the adapter was wrapped with nullSafe(), which handles null
    // before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sensor")
    apiSensorAdapter.toJson(writer, value_.sensor)
    writer.endObject()
  }

  /**
   * 75 is only the initial capacity of the StringBuilder; the result is always the fixed label
   * naming the state class.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.RegisteringSensorState.SensorRegistered").append(')'
        )
    }
}
