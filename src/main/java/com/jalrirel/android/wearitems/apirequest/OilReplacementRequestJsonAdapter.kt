/*
 * Converts OilReplacementRequest to and from a flat JSON object with Moshi. Per-type adapters are
 * fetched once from the supplied Moshi and shared across fields; fromJson collects values into
 * nullable locals and builds the request only after the object closes, while toJson writes all six
 * keys in one fixed order.
 */
package com.jalrirel.android.wearitems.apirequest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.Instant

class OilReplacementRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OilReplacementRequest>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must stay
   * aligned with the branch numbers 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "vehicle_vin",
      "user_id",
      "device_unique_id",
      "reported_at",
      "mileage_replaced",
      "mileage_interval"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vin")

  /**
   * This one int adapter serves user_id and both mileage fields, just as the String adapter above
   * serves both vehicle_vin and device_unique_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * Moshi has no built-in Instant adapter, so the Moshi passed in must have one registered, or
   * this lookup fails when the adapter is constructed.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "reportedAt")

  /**
   * 43 is the exact length: the 21-character prefix, the 21-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OilReplacementRequest").append(')') }

  /**
   * A key given as JSON null fails at once via unexpectedNull, while a key that never appears
   * fails only after the whole object is read, via missingProperty; if a key repeats, the later
   * value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): OilReplacementRequest {
    var vin: String? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    var reportedAt: Instant? = null
    var mileageReplaced: Int? = null
    var mileageInterval: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vin", "vehicle_vin",
            reader)
        1 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
            reader)
        2 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceUniqueId", "device_unique_id", reader)
        3 -> reportedAt = instantAdapter.fromJson(reader) ?: throw unexpectedNull("reportedAt",
            "reported_at", reader)
        4 -> mileageReplaced = intAdapter.fromJson(reader) ?: throw unexpectedNull("mileageReplaced", "mileage_replaced", reader)
        5 -> mileageInterval = intAdapter.fromJson(reader) ?: throw unexpectedNull("mileageInterval", "mileage_interval", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName passes the unmatched key and skipValue its whole
          // value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so an object lacking both user_id and mileage_interval reports
    // user_id.
    return OilReplacementRequest(
        vin = vin ?: throw missingProperty("vin", "vehicle_vin", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw missingProperty("deviceUniqueId",
            "device_unique_id", reader),
        reportedAt = reportedAt ?: throw missingProperty("reportedAt", "reported_at", reader),
        mileageReplaced = mileageReplaced ?: throw missingProperty("mileageReplaced",
            "mileage_replaced", reader),
        mileageInterval = mileageInterval ?: throw missingProperty("mileageInterval",
            "mileage_interval", reader)
    )
  }

  /**
   * Every property is non-null, so each key is always written, in the same order as the options
   * table.
   */
  public override fun toJson(writer: JsonWriter, value_: OilReplacementRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)
    writer.name("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)
    writer.name("mileage_replaced")
    intAdapter.toJson(writer, value_.mileageReplaced)
    writer.name("mileage_interval")
    intAdapter.toJson(writer, value_.mileageInterval)
    writer.endObject()
  }
}
