/*
 * Builds the JSON body for updating a vehicle's VIN details. It mirrors the create request but
 * leaves out the VIN and the user-supplied flag, carrying only the system, year, make, model,
 * submodel and engine ids.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.Wrapped
import com.jalrirel.android.vindetailsapi.Standard
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped("vehicle")
internal sealed class UpdateVinDetailsApiRequest {
    @JsonClass(generateAdapter = true)
    data class AAIA(
        @Json(name = "system") val system: Standard,
        @Json(name = "year") val year: Int,
        @Json(name = "make_id") val makeId: Int,
        @Json(name = "model_id") val modelId: Int,
        @Json(name = "aaia_sub_model_id") val submodelId: Int?,
        @Json(name = "aaia_engine_id") val engineId: Int?
    ) : UpdateVinDetailsApiRequest()

    internal companion object {

        fun fromVinDetails(vinDetails: VinDetails): UpdateVinDetailsApiRequest {
            // Throws IllegalArgumentException when the details are incomplete, before year, make
            // and model are asserted non-null.
            require(!vinDetails.isAnyRequiredInfoMissing()) { "Incomplete vin details given!!" }
            return when (vinDetails) {
                is VinDetails.AAIA -> AAIA(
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
     * Registers AAIA, the only subclass, under the key "aaia"; any new subclass needs an entry
     * here and a branch in fromVinDetails.
     */
    internal object Adapter : GenericTypeAdapterFactory<UpdateVinDetailsApiRequest>(
        baseClass = UpdateVinDetailsApiRequest::class.java,
        typedClassesByTypeDiscriminators = mapOf(
            "aaia" to AAIA::class.java
        )
    )
}
