/*
 * Reads and writes `Sensor` for Moshi. `fromJson` matches keys by index into `options`, collects
 * values in nullable locals, and builds the sensor once the object ends. `toJson` writes the seven
 * fields in a fixed order. Only `name` and `mac_address` may be null or absent. Every other field
 * throws on an explicit null or when missing.
 */
package com.jalrirel.android.sensor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

internal class SensorJsonAdapter(moshi: Moshi) : JsonAdapter<Sensor>() {
  /**
   * The indices 0 to 6 follow this order and must stay in step with the `when` branches below.
   */
  private val options = JsonReader.Options.of("id", "name", "code", "user_id", "device_unique_id",
      "mac_address", "discovered_at")

  /**
   * The Int adapter is shared by `id` and `user_id`.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * This comes from the same String lookup as `stringAdapter`. The difference is that its results
   * are not null-checked, so `name` and `mac_address` accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "discoveredAt")

  public override fun fromJson(reader: JsonReader): Sensor {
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
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null and a missing key both leave `name` null, with no error.
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        3 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        4 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUniqueId",
            "device_unique_id", reader)
        // `macAddress` behaves like `name`: null and absent are both accepted.
        5 -> macAddress = nullableStringAdapter.fromJson(reader)
        6 -> discoveredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discoveredAt",
            "discovered_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, so extra server fields do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in this order, so the first missing one is the one named in
    // the exception.
    return Sensor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        code = code ?: throw Util.missingProperty("code", "code", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
            "device_unique_id", reader),
        macAddress = macAddress,
        discoveredAt = discoveredAt ?: throw Util.missingProperty("discoveredAt", "discovered_at",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Sensor?) {
    if (value == null) {
      // Null sensors are rejected here; a `nullSafe()` wrapper is needed to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    // For a null `name`, whether the key appears in the output depends on the writer's
    // `serializeNulls` setting.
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

  /**
   * The capacity only presizes the builder.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Sensor").append(')') }
}
