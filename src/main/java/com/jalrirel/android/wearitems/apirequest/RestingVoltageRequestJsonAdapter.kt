/*
 * Turns RestingVoltageRequest into a flat five-key JSON object and back with Moshi. Per-type
 * adapters are fetched once from the Moshi given to the constructor; fromJson gathers values in
 * nullable locals and constructs the request after endObject, while toJson emits the keys in the
 * options order.
 */
package com.jalrirel.android.wearitems.apirequest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.Instant

class RestingVoltageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RestingVoltageRequest>() {
  /**
   * The branch numbers in fromJson are indexes into this list, so adding or reordering names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_vin", "user_id", "device_unique_id",
      "measured_at", "voltage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleVin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  /**
   * Construction fails unless the supplied Moshi can produce an Instant adapter, since Moshi ships
   * none of its own.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "measuredAt")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "voltage")

  /**
   * Capacity 43 covers the 21-character prefix, the 21-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RestingVoltageRequest").append(')') }

  /**
   * A local still null after the loop means its key was absent; an explicit JSON null never gets
   * that far because it throws inside the loop. For example, "voltage": null fails with
   * unexpectedNull, while leaving voltage out fails with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): RestingVoltageRequest {
    var vehicleVin: String? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    var measuredAt: Instant? = null
    var voltage: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vehicleVin",
            "vehicle_vin", reader)
        1 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
            reader)
        2 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceUniqueId", "device_unique_id", reader)
        3 -> measuredAt = instantAdapter.fromJson(reader) ?: throw unexpectedNull("measuredAt",
            "measured_at", reader)
        4 -> voltage = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("voltage", "voltage",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key, so unknown
          // keys are tolerated rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RestingVoltageRequest(
        vehicleVin = vehicleVin ?: throw missingProperty("vehicleVin", "vehicle_vin", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw missingProperty("deviceUniqueId",
            "device_unique_id", reader),
        measuredAt = measuredAt ?: throw missingProperty("measuredAt", "measured_at", reader),
        voltage = voltage ?: throw missingProperty("voltage", "voltage", reader)
    )
  }

  /**
   * Every property is non-null, so all five keys are always written, in the same order as the
   * options list.
   */
  public override fun toJson(writer: JsonWriter, value_: RestingVoltageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)
    writer.name("measured_at")
    instantAdapter.toJson(writer, value_.measuredAt)
    writer.name("voltage")
    doubleAdapter.toJson(writer, value_.voltage)
    writer.endObject()
  }
}
