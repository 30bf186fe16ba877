/*
 * Reads and writes BatteryHealth as a JSON object with replacement and resting_voltage keys,
 * passing each value to Moshi's adapter for BatteryReplacement or RestingVoltage. Unknown keys are
 * skipped, and neither key is required.
 */
package com.jalrirel.android.wearitems.internal.api

import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi's adapter for [BatteryHealth], in the form its code generation gives; both fields may be absent or null. */
class BatteryHealthJsonAdapter(moshi: Moshi) : JsonAdapter<BatteryHealth>() {
  private val options: JsonReader.Options = JsonReader.Options.of("replacement", "resting_voltage")

  /**
   * fromJson results are not checked for null, so an explicit JSON null and a missing key both end
   * up as null.
   */
  private val replacementAdapter: JsonAdapter<BatteryReplacement?> =
      moshi.adapter(BatteryReplacement::class.java, emptySet(), "replacement")

  private val restingVoltageAdapter: JsonAdapter<RestingVoltage?> =
      moshi.adapter(RestingVoltage::class.java, emptySet(), "restingVoltage")

  override fun toString(): String = "GeneratedJsonAdapter(BatteryHealth)"

  override fun fromJson(reader: JsonReader): BatteryHealth {
    var replacement: BatteryReplacement? = null
    var restingVoltage: RestingVoltage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> replacement = replacementAdapter.fromJson(reader)
        1 -> restingVoltage = restingVoltageAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value.
    return BatteryHealth(replacement, restingVoltage)
  }

  override fun toJson(writer: JsonWriter, value_: BatteryHealth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("replacement")
    // Both keys are named even when their value is null, and the delegate adapter decides how that
    // null is written.
    replacementAdapter.toJson(writer, value_.replacement)
    writer.name("resting_voltage")
    restingVoltageAdapter.toJson(writer, value_.restingVoltage)
    writer.endObject()
  }
}
