/*
 * Converts AvailableRepair to and from a JSON object with the keys service_id and name, using
 * Moshi's Int and String adapters for the values. Reading collects both fields into nullable
 * locals while looping over the object's names, then builds the data class once the object closes.
 * Writing emits both keys in a fixed order.
 */
package com.jalrirel.android.repairs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailableRepairJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableRepair>() {
  /**
   * selectName returns the index into this list, so 0 means service_id and 1 means name;
   * reordering these strings changes which branch runs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service_id", "name")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "serviceId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "repairName")
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AvailableRepair").append(')')
    }

  override fun fromJson(reader: JsonReader): AvailableRepair {
    var serviceId: Int? = null
    var repairName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, while an absent key is rejected only after the
          // loop.
          serviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
              "service_id", reader)
        }
        1 -> {
          repairName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repairName",
              "name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailableRepair(
        serviceId = serviceId ?: throw Util.missingProperty("serviceId", "service_id", reader),
        repairName = repairName ?: throw Util.missingProperty("repairName", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvailableRepair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service_id")
    intAdapter.toJson(writer, value_.serviceId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.repairName)
    writer.endObject()
  }
}
