/*
 * Converts SetVinDetailsRequest to and from a JSON object with the keys userId, vehicleId and
 * newVinDetails. Both integer fields share one Int adapter, and the VIN details go through a
 * VinDetails adapter from Moshi. fromJson gathers values in any key order into nullable locals and
 * skips unknown keys. It throws on a JSON null or an absent key, and constructs the request after
 * the object ends. toJson writes the keys in fixed order and throws on a null request.
 */
package com.jalrirel.android.vehicleapi

import com.jalrirel.android.vehicleapi.models.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehicleRepository_SetVinDetailsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleRepository.SetVinDetailsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "vehicleId",
      "newVinDetails")

  /**
   * Shared by userId and vehicleId, since both are plain Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "userId")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "newVinDetails")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"VehicleRepository.SetVinDetailsRequest"})"

  public override fun fromJson(reader: JsonReader): VehicleRepository.SetVinDetailsRequest {
    var userId: Int? = null
    var vehicleId: Int? = null
    var newVinDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = intAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
        }
        1 -> {
          // vehicleId reuses the Int adapter but reports its own name when its value is null.
          vehicleId = intAdapter.fromJson(reader)
          if (vehicleId == null) {
            throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
          }
        }
        2 -> {
          newVinDetails = vinDetailsAdapter.fromJson(reader)
          if (newVinDetails == null) {
            throw Util.unexpectedNull("newVinDetails", "newVinDetails", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VehicleRepository.SetVinDetailsRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        newVinDetails = newVinDetails ?: throw Util.missingProperty("newVinDetails",
            "newVinDetails", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: VehicleRepository.SetVinDetailsRequest?) {
    // A null input throws rather than writing JSON null; wrapping the adapter with nullSafe()
    // gives null output instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("vehicleId")
    intAdapter.toJson(writer, value_.vehicleId)
    writer.name("newVinDetails")
    vinDetailsAdapter.toJson(writer, value_.newVinDetails)
    writer.endObject()
  }
}
