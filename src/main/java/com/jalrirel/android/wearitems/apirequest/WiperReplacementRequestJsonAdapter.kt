/*
 * Converts WiperReplacementRequest to and from the JSON object of the wear-items API, mapping
 * snake_case keys to its six properties. Reading accepts the keys in any order, skips unknown
 * ones, and requires all six with non-null values. Writing emits all six. The String, Int, Instant
 * and position values go through adapters taken from the Moshi instance passed in, so their JSON
 * formats follow that instance's configuration.
 */
package com.jalrirel.android.wearitems.apirequest

import com.jalrirel.android.wearitems.models.WiperReplacement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.Instant

/** The adapter that Moshi's code generation makes for [WiperReplacementRequest] (no generated copy is in the tree). */
class WiperReplacementRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WiperReplacementRequest>() {
  /**
   * selectName returns a name's position in this list, so reordering it without reordering the
   * when branches would put values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "vehicle_vin", "user_id", "device_unique_id", "reported_at", "replaced_at", "position")

  /**
   * This one String adapter serves both vin and deviceUniqueId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

  /**
   * Moshi has no built-in Instant adapter, so the Moshi passed in must have one registered, or
   * this lookup throws when the adapter is constructed.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "reportedAt")

  private val positionAdapter: JsonAdapter<WiperReplacement.Position> =
      moshi.adapter(WiperReplacement.Position::class.java, emptySet(), "position")

  override fun toString(): String = "GeneratedJsonAdapter(WiperReplacementRequest)"

  override fun fromJson(reader: JsonReader): WiperReplacementRequest {
    var vin: String? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    var reportedAt: Instant? = null
    var replacedAt: Instant? = null
    var position: WiperReplacement.Position? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, naming both the Kotlin property and the JSON key. A
        // repeated key keeps its last value.
        0 -> vin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vin", "vehicle_vin", reader)
        1 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
        2 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceUniqueId", "device_unique_id", reader)
        3 -> reportedAt = instantAdapter.fromJson(reader) ?: throw unexpectedNull("reportedAt", "reported_at", reader)
        4 -> replacedAt = instantAdapter.fromJson(reader) ?: throw unexpectedNull("replacedAt", "replaced_at", reader)
        5 -> position = positionAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position", reader)
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are checked only after the object closes, and the arguments below are evaluated
    // in order. So when several are absent, the error names the first missing one in the order
    // vin, userId, deviceUniqueId, reportedAt, replacedAt, position.
    reader.endObject()
    return WiperReplacementRequest(
        vin = vin ?: throw missingProperty("vin", "vehicle_vin", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw missingProperty("deviceUniqueId", "device_unique_id", reader),
        reportedAt = reportedAt ?: throw missingProperty("reportedAt", "reported_at", reader),
        replacedAt = replacedAt ?: throw missingProperty("replacedAt", "replaced_at", reader),
        position = position ?: throw missingProperty("position", "position", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: WiperReplacementRequest?) {
    // A null request is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same fixed order as the options list.
    writer.beginObject()
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)
    writer.name("reported_at")
    instantAdapter.toJson(writer, value_.reportedAt)
    writer.name("replaced_at")
    instantAdapter.toJson(writer, value_.replacedAt)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
