/*
 * Reads and writes SensorCache.SensorKeys as a JSON object with userId and deviceUniqueId fields,
 * handing each value to an Int or String adapter obtained from the supplied Moshi.
 */
package com.jalrirel.android.sensor.api.internal.sensormodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SensorCache_SensorKeysJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SensorCache.SensorKeys>() {
  /**
   * The order of names here fixes the indexes selectName returns: 0 for userId, 1 for
   * deviceUniqueId, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "deviceUniqueId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceUniqueId")

  public override fun toString(): String = "GeneratedJsonAdapter(SensorCache.SensorKeys)"

  public override fun fromJson(reader: JsonReader): SensorCache.SensorKeys {
    var userId: Int? = null
    var deviceUniqueId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A field that appears twice keeps its last value, and a JSON null for either field throws
      // instead of being stored.
      when (reader.selectName(options)) {
        0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceUniqueId", "deviceUniqueId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so a key absent from the object throws a missing-property error
    // rather than taking a default.
    return SensorCache.SensorKeys(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
            "deviceUniqueId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SensorCache.SensorKeys?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes both fields, userId first and then deviceUniqueId.
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("deviceUniqueId")
    stringAdapter.toJson(writer, value_.deviceUniqueId)
    writer.endObject()
  }
}
