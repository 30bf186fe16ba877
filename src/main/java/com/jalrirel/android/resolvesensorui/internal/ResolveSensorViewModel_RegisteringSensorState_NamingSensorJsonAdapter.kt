/*
 * Converts a NamingSensor state to and from a JSON object with three keys, each handled by its own
 * adapter from the Moshi instance. "searchResult" is required and must not be null.
 * "suggestedSensorName" and "sensorSaveError" may be null or absent, and then stay null in the
 * result. toJson writes the keys in the same order as the Options table.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.sensor.SearchResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveSensorViewModel_RegisteringSensorState_NamingSensorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResolveSensorViewModel.RegisteringSensorState.NamingSensor>() {
  /**
   * A name's index here is the branch number in fromJson's when: 0 is searchResult, 1 is
   * suggestedSensorName and 2 is sensorSaveError, so adding a key means extending both.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("searchResult", "suggestedSensorName", "sensorSaveError")

  private val searchResultAdapter: JsonAdapter<SearchResult> =
      moshi.adapter(SearchResult::class.java, emptySet(), "searchResult")

  /**
   * Typed as nullable so a JSON null decodes to null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "suggestedSensorName")

  private val nullableSensorSaveErrorAdapter:
      JsonAdapter<ResolveSensorViewModel.RegisteringSensorState.NamingSensor.SensorSaveError?> =
          moshi.adapter(ResolveSensorViewModel.RegisteringSensorState.NamingSensor.SensorSaveError::class.java,
      emptySet(), "sensorSaveError")

  override fun fromJson(reader: JsonReader): ResolveSensorViewModel.RegisteringSensorState.NamingSensor {
    var searchResult: SearchResult? = null
    var suggestedSensorName: String? = null
    var sensorSaveError: ResolveSensorViewModel.RegisteringSensorState.NamingSensor.SensorSaveError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only this key is checked for null, because the state's searchResult cannot be null.
          searchResult = searchResultAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("searchResult", "searchResult", reader)
        }
        // There is no null check here, so {"searchResult":{...},"suggestedSensorName":null} yields
        // a NamingSensor with a null name.
        1 -> suggestedSensorName = nullableStringAdapter.fromJson(reader)
        2 -> sensorSaveError = nullableSensorSaveErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, since each branch overwrites its variable.
    return ResolveSensorViewModel.RegisteringSensorState.NamingSensor(
        searchResult = searchResult ?: throw Util.missingProperty("searchResult", "searchResult",
            reader),
        suggestedSensorName = suggestedSensorName,
        sensorSaveError = sensorSaveError
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: ResolveSensorViewModel.RegisteringSensorState.NamingSensor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchResult")
    searchResultAdapter.toJson(writer, value_.searchResult)
    writer.name("suggestedSensorName")
    // Null values are passed to the nullable adapters unchanged; whether the key then appears in
    // the output depends on how the writer treats nulls.
    nullableStringAdapter.toJson(writer, value_.suggestedSensorName)
    writer.name("sensorSaveError")
    nullableSensorSaveErrorAdapter.toJson(writer, value_.sensorSaveError)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.RegisteringSensorState.NamingSensor").append(')')
    }
}
