/*
 * Reads and writes PullState.Complete as a JSON object with the keys vehicle, pullEvent and
 * sensor, handing each value to an adapter obtained from the Moshi instance. While reading, keys
 * may come in any order, unknown keys are skipped, and a null value fails at once. A missing key
 * fails only after the whole object has been read. Writing always emits the three keys in a fixed
 * order and rejects a null value.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class PullState_CompleteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PullState.Complete>() {
  /**
   * The position of each name here is the index that selectName returns, which is why the fromJson
   * branches are numbered 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle", "pullEvent", "sensor")

  private val vehicleAdapter: JsonAdapter<Vehicle> = moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

  private val pullEventAdapter: JsonAdapter<PullEvent> = moshi.adapter(
    PullEvent::class.java,
    emptySet(),
    "pullEvent")

  private val localSensorAdapter: JsonAdapter<LocalSensor> = moshi.adapter(
    LocalSensor::class.java,
    emptySet(),
    "sensor")

  public override fun fromJson(reader: JsonReader): PullState.Complete {
    var vehicle: Vehicle? = null
    var pullEvent: PullEvent? = null
    var localSensor: LocalSensor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vehicle = vehicleAdapter.fromJson(reader) ?: throw unexpectedNull("vehicle", "vehicle", reader)
        1 -> pullEvent = pullEventAdapter.fromJson(reader) ?: throw unexpectedNull("pullEvent", "pullEvent",
            reader)
        2 -> localSensor = localSensorAdapter.fromJson(reader) ?: throw unexpectedNull("sensor", "sensor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after endObject, so a key that comes late still counts. For
    // example, input {"sensor":…,"vehicle":…} with no pullEvent key fails here with
    // missingProperty for pullEvent.
    return PullState.Complete(
      vehicle = vehicle ?: throw missingProperty("vehicle", "vehicle", reader),
      pullEvent = pullEvent ?: throw missingProperty("pullEvent", "pullEvent", reader),
      sensor = localSensor ?: throw missingProperty("sensor", "sensor", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: PullState.Complete?) {
    // Null cannot be written directly; callers that need it must wrap this adapter with nullSafe.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle")
    vehicleAdapter.toJson(writer, `value_`.vehicle)
    writer.name("pullEvent")
    pullEventAdapter.toJson(writer, `value_`.pullEvent)
    writer.name("sensor")
    localSensorAdapter.toJson(writer, `value_`.sensor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PullState.Complete").append(')')
  }
}
