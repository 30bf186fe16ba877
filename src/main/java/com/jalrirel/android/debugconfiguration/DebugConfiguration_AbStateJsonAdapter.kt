/*
 * Converts DebugConfiguration.AbState to and from a JSON object whose single required key,
 * mockTestData, holds a map from string to string. fromJson skips any other keys and rejects a
 * null or absent value. toJson always writes that one key.
 */
package com.jalrirel.android.debugconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "MemberVisibilityCanBePrivate")
class DebugConfiguration_AbStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DebugConfiguration.AbState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mockTestData")

  /**
   * Types.newParameterizedType makes Moshi resolve a map adapter with String keys and String
   * values.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "mockTestData")

  override fun toString(): String = "GeneratedJsonAdapter(DebugConfiguration.AbState)"

  override fun fromJson(reader: JsonReader): DebugConfiguration.AbState {
    var mockTestData: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mockTestData = mapOfStringStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mockTestData", "mockTestData", reader)
        }
      }
    }
    reader.endObject()
    // An absent key throws here, after endObject. An empty JSON object for mockTestData is
    // accepted as an empty map.
    return DebugConfiguration.AbState(
        mockTestData = mockTestData ?:
            throw Util.missingProperty("mockTestData", "mockTestData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: DebugConfiguration.AbState?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mockTestData")
    mapOfStringStringAdapter.toJson(writer, `value_`.mockTestData)
    writer.endObject()
  }
}
