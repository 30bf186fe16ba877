/*
 * Converts BatteryReplacementRequest to and from JSON with Moshi, one field at a time. fromJson
 * reads keys in any order into nullable locals, matching them against a prebuilt options table,
 * and builds the request only after the object closes, so an absent key fails with its JSON name.
 * toJson writes all five fields in a fixed order through the same per-type adapters, which the
 * constructor resolves once from the given Moshi instance.
 */
package com.jalrirel.android.wearitems.apirequest

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.LocalDate

class BatteryReplacementRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BatteryReplacementRequest>() {
  /**
   * Each name's position here is its case number in fromJson's when, so reordering these names
   * without renumbering the cases would put values into the wrong fields.
   */
  private val options: Options = Options.of("user_id",
      "vehicle_vin", "device_unique_id", "reported_at", "replaced_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userId")

  /**
   * This one adapter serves both vehicleVin and deviceUniqueId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "vehicleVin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "reportedAt")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "replacedAt")


  override fun fromJson(reader: JsonReader): BatteryReplacementRequest {
    var userId: Int? = null
    var vehicleVin: String? = null
    var deviceUniqueId: String? = null
    var reportedAt: Instant? = null
    var replacedAt: LocalDate? = null
    reader.beginObject()
    // If a key repeats, its later value overwrites the earlier one, because each case just
    // reassigns the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are consumed together with their values, so extra fields in the
          // input do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present but holds JSON null fails here, while a key that never appears
          // is caught only after the loop.
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
        }
        1 -> {
          vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
              "vehicle_vin", reader)
        }
        2 -> {
          deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUniqueId",
              "device_unique_id", reader)
        }
        3 -> {
          reportedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportedAt", "reported_at",
              reader)
        }
        4 -> {
          replacedAt = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replacedAt", "replaced_at",
              reader)
        }
      }
    }
    reader.endObject()
    // Any local still null throws missingProperty, which names both the property and its key; for
    // example, an object with no replaced_at fails as replacedAt/replaced_at.
    return BatteryReplacementRequest(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
        deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId", "device_unique_id", reader),
        reportedAt = reportedAt ?: throw Util.missingProperty("reportedAt", "reported_at", reader),
        replacedAt = replacedAt ?: throw Util.missingProperty("replacedAt", "replaced_at", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: BatteryReplacementRequest?) {
    // A null request cannot be written by this adapter, and the exception is thrown before
    // anything is emitted.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)

    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)

    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)

    writer.name("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)

    writer.name("replaced_at")
    localDateAdapter.toJson(writer, value_.replacedAt)

    writer.endObject()
  }

  /**
   * The 47 only presizes the builder; the result is always
   * GeneratedJsonAdapter(BatteryReplacementRequest).
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BatteryReplacementRequest").append(')')
    }
}
