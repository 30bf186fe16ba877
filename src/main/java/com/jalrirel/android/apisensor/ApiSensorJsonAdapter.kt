/*
 * Converts ApiSensor to and from JSON with Moshi's streaming reader and writer. fromJson reads
 * keys in any order into nullable locals, rejects an explicit null for a required field as soon as
 * it is read, then fails on any required field still absent once the object closes. toJson writes
 * all seven keys in a fixed order, writing null for an absent name or macAddress. The adapters for
 * each field type are obtained once, at construction, from the supplied Moshi instance.
 */
package com.jalrirel.android.apisensor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiSensorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiSensor>() {
  /**
   * The position of each key is the number selectName returns, so this order must match the
   * branches in fromJson; for example "user_id" is 3.
   */
  private val options: Options = Options
      .of("id",
          "name",
          "code",
          "user_id",
          "device_unique_id",
          "mac_address",
          "discovered_at")

  /**
   * Shared by id and userId; the last argument only labels the field in error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "discoveredAt")

  override fun toString(): String = "GeneratedJsonAdapter(ApiSensor)"

  override fun fromJson(reader: JsonReader): ApiSensor {
    // Locals start as null so that, after the loop, null means the key never appeared.
    var id: Int? = null
    var name: String? = null
    var code: String? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    var macAddress: String? = null
    var discoveredAt: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here with unexpectedNull, separately from a missing
        // key, which is reported after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        3 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        4 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deviceUniqueId", "device_unique_id", reader)
        5 -> macAddress = nullableStringAdapter.fromJson(reader)
        6 -> discoveredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "discoveredAt", "discovered_at", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent optional keys leave name and macAddress null rather than failing.
    return ApiSensor(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name,
      code = code ?: throw Util.missingProperty("code", "code", reader),
      userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
      deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
          "device_unique_id", reader),
      macAddress = macAddress,
      discoveredAt = discoveredAt ?: throw Util.missingProperty("discoveredAt",
          "discovered_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSensor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value.deviceUniqueId)
    writer.name("mac_address")
    nullableStringAdapter.toJson(writer, value.macAddress)
    writer.name("discovered_at")
    instantAdapter.toJson(writer, value.discoveredAt)
    writer.endObject()
  }
}
