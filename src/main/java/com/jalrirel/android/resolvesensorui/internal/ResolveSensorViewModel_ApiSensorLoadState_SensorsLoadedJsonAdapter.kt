/*
 * Converts a SensorsLoaded state to and from a JSON object holding one "sensors" array. Each
 * element is delegated to a List<ApiSensor> adapter obtained from the Moshi instance passed in.
 * fromJson walks the object key by key and keeps the last "sensors" value seen, failing if that
 * value is null or never appears; toJson writes the same single key back.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResolveSensorViewModel_ApiSensorLoadState_SensorsLoadedJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResolveSensorViewModel.ApiSensorLoadState.SensorsLoaded>() {
  /**
   * selectName returns 0 for "sensors" and -1 for any other key, which the when in fromJson
   * branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sensors")

  /**
   * The "sensors" argument only labels this lookup in Moshi's error messages.
   */
  private val listOfApiSensorAdapter: JsonAdapter<List<ApiSensor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiSensor::class.java),
      emptySet(), "sensors")

  override fun fromJson(reader: JsonReader): ResolveSensorViewModel.ApiSensorLoadState.SensorsLoaded {
    var sensors: List<ApiSensor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here at once instead of being stored, so a null value and an absent
          // key fail with different messages.
          sensors = listOfApiSensorAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sensors", "sensors", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {} or {"other":1} reaches this point with sensors still null and throws
    // missingProperty.
    return ResolveSensorViewModel.ApiSensorLoadState.SensorsLoaded(
        sensors = sensors ?: throw Util.missingProperty("sensors", "sensors", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ResolveSensorViewModel.ApiSensorLoadState.SensorsLoaded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sensors")
    listOfApiSensorAdapter.toJson(writer, value_.sensors)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.ApiSensorLoadState.SensorsLoaded").append(')')
    }
}
