/*
 * Reads and writes ApiPredictedMileage JSON by hand. fromJson matches each key against a prebuilt
 * options list and skips unknown keys. A missing key leaves the mileage null. toJson always writes
 * the single key, writing null when there is no value.
 */
package com.jalrirel.android.mileage.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiPredictedMileageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPredictedMileage>() {
  private val options = JsonReader.Options.of("predicted_current_mileage")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null is read as Kotlin null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "predictedCurrentMileage")

  override fun fromJson(reader: JsonReader): ApiPredictedMileage {
    var predictedCurrentMileage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value wins.
        0 -> predictedCurrentMileage = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPredictedMileage(predictedCurrentMileage = predictedCurrentMileage)
  }

  override fun toJson(writer: JsonWriter, value_: ApiPredictedMileage?) {
    if (value_ == null) {
      // Null values are refused here; the adapter must be wrapped with nullSafe() to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("predicted_current_mileage")
    nullableIntAdapter.toJson(writer, value_.predictedCurrentMileage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiPredictedMileage)"
}
