/*
 * Converts RepairEstimateRequest to and from a JSON object keyed vehicleId, availableRepair and
 * zipCode, handing the nested repair to the AvailableRepair adapter obtained from Moshi. Reading
 * fills nullable locals while walking the object's names and builds the request once the object
 * closes. Writing emits the three keys in that order.
 */
package com.jalrirel.android.repairs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepairEstimateRepo_RepairEstimateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RepairEstimateRepo.RepairEstimateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "availableRepair",
      "zipCode")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vehicleId")
  private val availableRepairAdapter: JsonAdapter<AvailableRepair> =
      moshi.adapter(AvailableRepair::class.java, emptySet(), "availableRepair")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zipCode")
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("RepairEstimateRepo.RepairEstimateRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): RepairEstimateRepo.RepairEstimateRequest {
    var vehicleId: Int? = null
    var availableRepair: AvailableRepair? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
              "vehicleId", reader)
        }
        1 -> {
          // The nested object is read by its own adapter, so a bad service_id or name inside it
          // fails there, before this null check.
          availableRepair = availableRepairAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("availableRepair", "availableRepair", reader)
        }
        2 -> {
          // Unlike the other two fields, zipCode accepts a JSON null and may also be absent,
          // leaving it null in the request.
          zipCode = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after endObject, so a missing vehicleId or availableRepair
    // fails with missingProperty rather than unexpectedNull.
    reader.endObject()
    return RepairEstimateRepo.RepairEstimateRequest(
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        availableRepair = availableRepair ?: throw Util.missingProperty("availableRepair",
            "availableRepair", reader),
        zipCode = zipCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: RepairEstimateRepo.RepairEstimateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicleId")
    intAdapter.toJson(writer, value_.vehicleId)
    writer.name("availableRepair")
    availableRepairAdapter.toJson(writer, value_.availableRepair)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.endObject()
  }
}
