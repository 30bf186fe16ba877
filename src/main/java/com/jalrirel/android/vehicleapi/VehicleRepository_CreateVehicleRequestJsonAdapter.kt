/*
 * Converts CreateVehicleRequest to and from a JSON object with the keys userId, vinDetails and
 * isUserSuppliedVin. Reading hands each value to an Int, VinDetails or Boolean adapter from the
 * Moshi instance and keeps it in a nullable local. The request is built only after the object
 * closes, so key order does not matter. A null value or an absent key throws, and unknown keys are
 * skipped. Writing emits the three keys in fixed order and refuses a null request.
 */
package com.jalrirel.android.vehicleapi

import com.jalrirel.android.vehicleapi.models.VinDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehicleRepository_CreateVehicleRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleRepository.CreateVehicleRequest>() {
  /**
   * The position of each name here is the selectName result matched in fromJson, so reordering
   * this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "vinDetails",
      "isUserSuppliedVin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "userId")

  private val vinDetailsAdapter: JsonAdapter<VinDetails> =
      moshi.adapter(VinDetails::class.java, emptySet(), "vinDetails")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isUserSuppliedVin")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"VehicleRepository.CreateVehicleRequest"})"

  public override fun fromJson(reader: JsonReader): VehicleRepository.CreateVehicleRequest {
    var userId: Int? = null
    var vinDetails: VinDetails? = null
    var isUserSuppliedVin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options. For example, a key "color" has both its
      // name and its value skipped.
      when (reader.selectName(options)) {
        0 -> {
          userId = intAdapter.fromJson(reader)
          // A JSON null is rejected here at once, separately from the missing-key check made at
          // construction.
          if (userId == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
        }
        1 -> {
          vinDetails = vinDetailsAdapter.fromJson(reader)
          if (vinDetails == null) {
            throw Util.unexpectedNull("vinDetails", "vinDetails", reader)
          }
        }
        2 -> {
          isUserSuppliedVin = booleanAdapter.fromJson(reader)
          if (isUserSuppliedVin == null) {
            throw Util.unexpectedNull("isUserSuppliedVin", "isUserSuppliedVin", reader)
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
    // A key that never appeared leaves its local null and throws a missing-property error here. If
    // a key appears twice, the later value wins.
    return VehicleRepository.CreateVehicleRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        vinDetails = vinDetails ?: throw Util.missingProperty("vinDetails", "vinDetails", reader),
        isUserSuppliedVin = isUserSuppliedVin ?:
            throw Util.missingProperty("isUserSuppliedVin", "isUserSuppliedVin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VehicleRepository.CreateVehicleRequest?) {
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
}
