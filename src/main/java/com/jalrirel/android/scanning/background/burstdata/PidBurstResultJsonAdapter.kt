/*
 * A Moshi adapter that reads and writes PidBurstResult as a JSON object with four snake_case keys.
 * The String, Instant and List-of-Response delegate adapters are obtained from Moshi once, at
 * construction. Reading accepts the keys in any order, collects them into nullable locals, and
 * builds the object only after the closing brace. Writing always emits the keys in a fixed order.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class PidBurstResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PidBurstResult>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is vehicle_vin, 1 is
   * started_at, 2 is ended_at and 3 is responses.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_vin", "started_at",
      "ended_at", "responses")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleVin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "startedAt")

  /**
   * A parameterized List type, so that Moshi resolves the adapter for the Response elements.
   */
  private val listOfResponseAdapter: JsonAdapter<List<PidBurstResult.Response>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PidBurstResult.Response::class.java), emptySet(), "responses")

  override fun fromJson(reader: JsonReader): PidBurstResult {
    var vehicleVin: String? = null
    var startedAt: Instant? = null
    var endedAt: Instant? = null
    var responses: List<PidBurstResult.Response>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a field throws through unexpectedNull, which is distinct from
        // the key being absent.
        0 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
            "vehicle_vin", reader)
        1 -> startedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedAt",
            "started_at", reader)
        2 -> endedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endedAt",
            "ended_at", reader)
        3 -> responses = listOfResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responses",
            "responses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported in declaration order; for example, an object holding only
    // vehicle_vin fails on startedAt first.
    return PidBurstResult(
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
        startedAt = startedAt ?: throw Util.missingProperty("startedAt", "started_at", reader),
        endedAt = endedAt ?: throw Util.missingProperty("endedAt", "ended_at", reader),
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader)
    )
  }

  /**
   * A null value is rejected; callers must wrap the adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value_: PidBurstResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("started_at")
    instantAdapter.toJson(writer, value_.startedAt)
    writer.name("ended_at")
    instantAdapter.toJson(writer, value_.endedAt)
    writer.name("responses")
    listOfResponseAdapter.toJson(writer, value_.responses)
    writer.endObject()
  }

  /**
   * Identifies this adapter when it is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PidBurstResult)"
}
