/*
 * Converts VehicleRepository.SetVinDetailsRequest to and from JSON with Moshi. It follows a
 * read-then-validate pattern over three required fields. userId and vehicleId are both decoded and
 * encoded through one shared Int adapter. newVinDetails uses an adapter for the VinDetails type
 * imported from vindetailsapi.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VehicleRepository_SetVinDetailsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleRepository.SetVinDetailsRequest>() {
  /**
   * Positions 0 to 2 map to the when branches in fromJson; reordering the names requires
   * reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "vehicleId",
      "newVinDetails")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "userId")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "newVinDetails")

  override fun fromJson(reader: JsonReader): VehicleRepository.SetVinDetailsRequest {
    var userId: Int? = null
    var vehicleId: Int? = null
    var newVinDetails: VinDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        // Shares intAdapter with userId, so both ids must be JSON numbers that fit an Int; a JSON
        // null throws here.
        1 -> {
          vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
              "vehicleId", reader)
        }
        2 -> {
          newVinDetails = vinDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "newVinDetails", "newVinDetails", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three names never seen throws missingProperty. For example,
    // {"userId":1,"vehicleId":2} fails on newVinDetails.
    return VehicleRepository.SetVinDetailsRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        newVinDetails = newVinDetails ?: throw Util.missingProperty("newVinDetails", "newVinDetails",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleRepository.SetVinDetailsRequest?) {
    // Null input throws; callers writing optional values need the nullSafe wrapper named in the
    // message.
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

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("VehicleRepository.SetVinDetailsRequest").append(')')
  }
}
