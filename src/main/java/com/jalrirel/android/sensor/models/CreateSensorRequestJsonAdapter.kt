/*
 * Reads and writes `CreateSensorRequest` for Moshi. `fromJson` walks the object once, matching
 * each key to an index in `options` and storing values in nullable locals, then builds the request
 * or throws for any absent field. `toJson` writes all six fields in a fixed order. The delegate
 * adapters for String, Instant and Int are looked up once at construction and reused across calls.
 */
package com.jalrirel.android.sensor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

internal class CreateSensorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSensorRequest>() {
  /**
   * The indices 0 to 5 follow this order and must match the `when` branches in `fromJson`.
   * Reordering one without the other puts values into the wrong fields.
   */
  private val options = JsonReader.Options.of("name", "mac_address", "code", "discovered_at",
      "user_id", "device_unique_id")

  /**
   * One String adapter serves `name`, `mac_address`, `code` and `device_unique_id`.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "discoveredAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * A null local means the key has not been seen yet. If a key repeats, the later value overwrites
   * the earlier one.
   */
  public override fun fromJson(reader: JsonReader): CreateSensorRequest {
    var name: String? = null
    var macAddress: String? = null
    var code: String? = null
    var discoveredAt: Instant? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns the option index of a known key, or -1 for any other key.
      when (reader.selectName(options)) {
        // An explicit JSON null throws `unexpectedNull` right away. A key that never appears
        // instead fails after the loop with `missingProperty`.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
            "mac_address", reader)
        2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        3 -> discoveredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discoveredAt",
            "discovered_at", reader)
        4 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        5 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUniqueId",
            "device_unique_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned on the next key. For example, an extra
          // "id" field in the input is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in this order, so the first absent one is the one reported.
    return CreateSensorRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        discoveredAt = discoveredAt ?: throw Util.missingProperty("discoveredAt", "discovered_at",
            reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
            "device_unique_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateSensorRequest?) {
    if (value == null) {
      // This adapter rejects a null value itself; wrapping it with `nullSafe()` writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("discovered_at")
    instantAdapter.toJson(writer, value.discoveredAt)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value.deviceUniqueId)
    writer.endObject()
  }

  /**
   * The capacity only presizes the builder and does not limit the output.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateSensorRequest").append(')') }
}
