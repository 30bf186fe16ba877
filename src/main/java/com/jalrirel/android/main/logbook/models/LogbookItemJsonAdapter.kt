/*
 * Converts LogbookItem to and from a JSON object in the same way as the Log adapter. Indexes in
 * options drive a when over the keys, locals collect the values, and the required id, vehicle_vin,
 * type and occurred_at are checked after the object ends. Nested log and problem objects are read
 * by whatever adapters Moshi supplies for Log and Problem.
 */
package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.pullevent.models.Problem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import org.threeten.bp.Instant

class LogbookItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookItem>() {
  /**
   * The order here must match the when indexes 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicle_vin", "type",
      "occurred_at", "log", "problem")

  /**
   * One String adapter serves id, vehicle_vin and type, all of them required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "occurredAt")

  /**
   * Looked up once at construction. A nested log object is parsed through this adapter, and a JSON
   * null leaves log null.
   */
  private val nullableLogAdapter: JsonAdapter<Log?> = moshi.adapter(Log::class.java,
      emptySet(), "log")

  private val nullableProblemAdapter: JsonAdapter<Problem?> =
      moshi.adapter(Problem::class.java, emptySet(), "problem")

  override fun toString(): String = "GeneratedJsonAdapter(LogbookItem)"

  override fun fromJson(reader: JsonReader): LogbookItem {
    var id: String? = null
    var vehicleVin: String? = null
    var type: String? = null
    var occurredAt: Instant? = null
    var log: Log? = null
    var problem: Problem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the key is not in options, so the name and its whole value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null sent for a required key fails at once, before the remaining keys are read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
            "vehicle_vin", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        3 -> occurredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurredAt",
            "occurred_at", reader)
        4 -> log = nullableLogAdapter.fromJson(reader)
        5 -> problem = nullableProblemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing required keys throw in argument order, so an item lacking both id and type reports
    // id.
    return LogbookItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        occurredAt = occurredAt ?: throw Util.missingProperty("occurredAt", "occurred_at",
            reader),
        log = log,
        problem = problem
    )
  }

  /**
   * All six keys are written, log and problem included even when null. The writer's serializeNulls
   * setting decides whether those null entries appear.
   */
  override fun toJson(writer: JsonWriter, value: LogbookItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value.vehicleVin)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("occurred_at")
    instantAdapter.toJson(writer, value.occurredAt)
    writer.name("log")
    nullableLogAdapter.toJson(writer, value.log)
    writer.name("problem")
    nullableProblemAdapter.toJson(writer, value.problem)
    writer.endObject()
  }
}
