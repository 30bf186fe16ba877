/*
 * Converts SensorLastSeen to and from a JSON object keyed vehicle_vin, sensor_id and pull_time,
 * passing each field's value to an adapter taken from the Moshi instance at construction. Reading
 * accepts fields in any order, skips unknown keys, and throws on null or missing ones. Writing
 * emits all three keys in a fixed order.
 */
package com.jalrirel.android.sensorlastseen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

/**
 * Adapter for [SensorLastSeen].
 */
class SensorLastSeenJsonAdapter(moshi: Moshi) : JsonAdapter<SensorLastSeen>() {
  /**
   * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
   * reordering it would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_vin", "sensor_id",
      "pull_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sensorId")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "lastSeenAt")

  override fun fromJson(reader: JsonReader): SensorLastSeen {
    // Each field starts as null so that a key absent from the object can be detected after the
    // loop.
    var vin: String? = null
    var sensorId: Int? = null
    var lastSeenAt: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while an explicit JSON null throws instead
        // of being stored.
        0 ->
            vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vehicle_vin",
                reader)
        1 ->
            sensorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensorId",
                "sensor_id", reader)
        2 ->
            lastSeenAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSeenAt",
                "pull_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"vehicle_vin":"X","sensor_id":3} reaches this point with lastSeenAt still
    // null, so missingProperty throws for pull_time.
    return SensorLastSeen(
        vin = vin ?: throw Util.missingProperty("vin", "vehicle_vin", reader),
        sensorId = sensorId ?: throw Util.missingProperty("sensorId", "sensor_id", reader),
        lastSeenAt = lastSeenAt ?: throw Util.missingProperty("lastSeenAt", "pull_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SensorLastSeen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("sensor_id")
    intAdapter.toJson(writer, value_.sensorId)
    writer.name("pull_time")
    instantAdapter.toJson(writer, value_.lastSeenAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SensorLastSeen)"
}
