/*
 * Resets VinDetails to the VIN only, and carries VinDetails through an argument map as a
 * Moshi-serialized string under a key the caller chooses. toIntentArgs and toVinDetails work as a
 * pair, so both must use the same key and a compatible Moshi.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.vindetailsapi.VinDetails
import com.jalrirel.android.vindetailsapi.VinDetails.AAIA
import com.jalrirel.android.vindetailsapi.VinDetails.Legacy
import com.squareup.moshi.Moshi

/**
 * Takes an existing Vin Details class and returns a new instance of the same type
 * that keeps only the VIN; all other fields are cleared.
 */
fun VinDetails.toFreshVinDetails(): VinDetails {
  // The when must cover every subtype. Legacy has no trimId, so it clears one field fewer than
  // AAIA.
  return when (this) {
    is AAIA -> {
      AAIA(
          vin = this.vin,
          engineId = null,
          modelId = null,
          makeId = null,
          trimId = null,
          year = null
      )
    }
    is Legacy -> {
      Legacy(
          vin = this.vin,
          makeId = null,
          engineId = null,
          modelId = null,
          year = null
      )
    }
  }
}

fun Map<String, Any?>.toVinDetails(key: String, moshi: Moshi): VinDetails {
  // A missing key or a non-string value makes this cast throw before the message below can be
  // used.
  val serialized = get(key) as String
  // A null result from deserialize is turned into an IllegalArgumentException.
  return deserialize(moshi, serialized, VinDetails::class.java)
      ?: throw java.lang.IllegalArgumentException("No vin details in these args")
}

fun VinDetails.toIntentArgs(key: String, moshi: Moshi): Map<String, Any> {
  return buildPrimitiveArgs {
    // Serialized against the base VinDetails type, matching the type toVinDetails passes to
    // deserialize.
    put(key, serialize(moshi, this@toIntentArgs, VinDetails::class.java))
  }
}
