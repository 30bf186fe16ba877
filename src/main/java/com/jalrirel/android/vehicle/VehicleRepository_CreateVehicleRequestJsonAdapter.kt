/*
 * Converts VehicleRepository.CreateVehicleRequest to and from JSON with Moshi. Each field is
 * handled by an adapter taken from the Moshi instance at construction. Reading collects the three
 * fields in any order and skips unknown names. It builds the request only if all three were
 * present and non-null. Writing emits the fields in a fixed order under the same names.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VehicleRepository_CreateVehicleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleRepository.CreateVehicleRequest>() {
  /**
   * The position of each name in this list is the value selectName returns, so the when branches
   * 0, 1 and 2 in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "vinDetails",
      "isUserSuppliedVin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "userId")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "vinDetails")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isUserSuppliedVin")

  override fun fromJson(reader: JsonReader): VehicleRepository.CreateVehicleRequest {
    var userId: Int? = null
    var vinDetails: VinDetails? = null
    var isUserSuppliedVin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once rather than leaving the field unset.
        0 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        1 -> {
          vinDetails = vinDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vinDetails",
              "vinDetails", reader)
        }
        2 -> {
          isUserSuppliedVin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isUserSuppliedVin", "isUserSuppliedVin", reader)
        }
        -1 -> {
          // Unknown names give -1; both the name and its value must be skipped to leave the reader
          // at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the object throws missingProperty here, so an object lacking
    // isUserSuppliedVin fails even if userId and vinDetails are valid.
    return VehicleRepository.CreateVehicleRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        vinDetails = vinDetails ?: throw Util.missingProperty("vinDetails", "vinDetails", reader),
        isUserSuppliedVin = isUserSuppliedVin ?: throw Util.missingProperty("isUserSuppliedVin",
            "isUserSuppliedVin", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleRepository.CreateVehicleRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)

    writer.name("vinDetails")
    vinDetailsAdapter.toJson(writer, value_.vinDetails)

    writer.name("isUserSuppliedVin")
    booleanAdapter.toJson(writer, value_.isUserSuppliedVin)

    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("VehicleRepository.CreateVehicleRequest").append(')')
  }
}
