/*
 * Builds the request body for updating a vehicle's VIN details, in one of two shapes: AAIA or
 * Legacy, each tagged with its Standard. fromVinDetails turns a complete VinDetails into the
 * matching subtype. Adapter gives the generic factory a string key for each subtype. The class
 * carries @Wrapped("vehicle") for that serialization layer.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.Wrapped
import com.jalrirel.android.vindetailsapi.Standard
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped("vehicle")
@Suppress("ConvertObjectToDataObject")
sealed class UpdateVinDetailsApiRequest {
  @JsonClass(generateAdapter = true)
  data class AAIA(
    @Json(name = "system")
    val system: Standard,
    @Json(name = "year")
    val year: Int,
    @Json(name = "make_id")
    val makeId: Int,
    @Json(name = "model_id")
    val modelId: Int,
    @Json(name = "aaia_sub_model_id")
    val submodelId: Int?,
    @Json(name = "aaia_engine_id")
    val engineId: Int?
  ) : UpdateVinDetailsApiRequest()

  @JsonClass(generateAdapter = true)
  data class Legacy(
    @Json(name = "system")
    val system: Standard,
    @Json(name = "make_id")
    val makeId: Int,
    @Json(name = "model_id")
    val modelId: Int,
    @Json(name = "year")
    val year: Int,
    @Json(name = "legacy_style_id")
    val styleId: Int?
  ) : UpdateVinDetailsApiRequest()

  companion object {
    fun fromVinDetails(vinDetails: VinDetails): UpdateVinDetailsApiRequest {
      // A failed check throws IllegalArgumentException. The `!!` calls below assume the check
      // covers year, make and model; any of them still null throws NullPointerException.
      require(vinDetails.isAnyRequiredInfoMissing().not()) { "Incomplete vin details given!!" }
      // The when matches each VinDetails subtype to its request shape. Submodel, engine and style
      // stay nullable and pass through as they are.
      return when (vinDetails) {
        is VinDetails.AAIA -> {
          AAIA(
            system = Standard.AAIA,
            year = vinDetails.year!!,
            makeId = vinDetails.makeId!!,
            modelId = vinDetails.modelId!!,
            submodelId = vinDetails.submodelId,
            engineId = vinDetails.engineId
          )
        }
        is VinDetails.Legacy -> {
          Legacy(
            system = Standard.LEGACY,
            makeId = vinDetails.makeId!!,
            modelId = vinDetails.modelId!!,
            year = vinDetails.year!!,
            styleId = vinDetails.styleId
          )
        }
      }
    }
  }

  /**
   * Maps the keys "legacy" and "aaia" to their subtypes for GenericTypeAdapterFactory. A new
   * subtype of this sealed class would need its own entry here.
   */
  object Adapter : GenericTypeAdapterFactory<UpdateVinDetailsApiRequest>(
    UpdateVinDetailsApiRequest::class.java,
    subtypes = mapOf(
      "legacy" to Legacy::class.java,
      "aaia" to AAIA::class.java
    )
  )
}
