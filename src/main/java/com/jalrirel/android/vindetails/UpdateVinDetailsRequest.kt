/*
 * Builds the request body for saving vehicle details in one of two shapes, chosen by the subtype
 * of the VinDetails given. fromVinDetails checks completeness, then copies the required ids with
 * non-null assertions and passes the optional ids through as they are. It tags each result with
 * its Standard. Adapter registers the two subtypes under the labels legacy and aaia, and the class
 * is annotated to be wrapped under the name vehicle. GenericTypeAdapterFactory and Wrapped decide
 * how those labels and that name are applied.
 */
package com.jalrirel.android.vindetails

import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.adapters.Wrapped
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "vehicle")
sealed class UpdateVinDetailsRequest {

    @JsonClass(generateAdapter = true)
    data class Legacy(@Json(name = "system") val system: Standard,
                      @Json(name = "make_id") val makeId: Int,
                      @Json(name = "model_id") val modelId: Int,
                      @Json(name = "year") val year: Int,
                      @Json(name = "legacy_style_id") val styleId: Int?): UpdateVinDetailsRequest()

    @JsonClass(generateAdapter = true)
    data class AAIA(@Json(name = "system") val system: Standard,
                    @Json(name = "year") val year: Int,
                    @Json(name = "make_id") val makeId: Int,
                    @Json(name = "model_id") val modelId: Int,
                    @Json(name = "aaia_sub_model_id") val submodelId: Int?,
                    @Json(name = "aaia_engine_id") val engineId: Int?): UpdateVinDetailsRequest()

    companion object {

        fun fromVinDetails(vinDetails: VinDetails): UpdateVinDetailsRequest {
            // Runs before any !! read below, so incomplete details throw IllegalArgumentException
            // and no request is built.
            if (vinDetails.isAnyRequiredInfoMissing())
                throw IllegalArgumentException("Incomplete vin details given!!")

            // Only the required ids are forced non-null. styleId, submodelId and engineId are
            // copied unchanged and may stay null in the request.
            return when(vinDetails) {
                is com.jalrirel.android.vehicleapi.models.VinDetails.Legacy -> Legacy(
                    system = Standard.LEGACY,
                    makeId = vinDetails.makeId!!,
                    modelId = vinDetails.modelId!!,
                    year = vinDetails.year!!,
                    styleId = vinDetails.styleId
                )
                is com.jalrirel.android.vehicleapi.models.VinDetails.AAIA -> AAIA(
                    system = Standard.AAIA,
                    year = vinDetails.year!!,
                    makeId = vinDetails.makeId!!,
                    modelId = vinDetails.modelId!!,
                    submodelId = vinDetails.submodelId,
                    engineId = vinDetails.engineId
                )
            }
        }
    }

    /**
     * Pairs the label "legacy" with Legacy and "aaia" with AAIA. Renaming a label changes which
     * subtype that label resolves to.
     */
    object Adapter: GenericTypeAdapterFactory<UpdateVinDetailsRequest>(UpdateVinDetailsRequest::class.java,
        null,
        listOf(
        "legacy" to Legacy::class.java,
        "aaia" to AAIA::class.java
    ))


}
