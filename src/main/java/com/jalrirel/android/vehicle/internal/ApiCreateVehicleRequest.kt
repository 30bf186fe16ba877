/*
 * Builds the JSON body for creating a vehicle from a repository request. fromRepoRequest hands the
 * VIN details and the user-supplied flag to fromVinDetails. That method checks the details are
 * complete and copies their fields into the AAIA subclass, with system fixed to Standard.AAIA. The
 * nested Adapter pairs that subclass with the key "aaia" for the serialization factory.
 */
package com.jalrirel.android.vehicle.internal

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.Wrapped
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vindetailsapi.Standard
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped("vehicle")
internal sealed class ApiCreateVehicleRequest {
    
    @JsonClass(generateAdapter = true)
    data class AAIA(
        @Json(name = "vin") val vin: String,
        @Json(name = "system") val system: Standard,
        @Json(name = "year") val year: Int,
        @Json(name = "make_id") val makeId: Int,
        @Json(name = "model_id") val modelId: Int,
        @Json(name = "aaia_sub_model_id") val submodelId: Int?,
        @Json(name = "aaia_engine_id") val engineId: Int?,
        @Json(name = "is_user_supplied_vin") val isUserSuppliedVin: Boolean,
    ) : ApiCreateVehicleRequest()
    
    companion object {
        /**
         * This is the only public entry point, and it forwards the two fields of the repository
         * request unchanged.
         */
        fun fromRepoRequest(request: VehicleRepository.CreateVehicleRequest): ApiCreateVehicleRequest {
            return fromVinDetails(request.vinDetails, request.isUserSuppliedVin)
        }
        
        private fun fromVinDetails(vinDetails: VinDetails, isUserSuppliedVin: Boolean): ApiCreateVehicleRequest {
            // Throws IllegalArgumentException with this message when the details report missing
            // info, so the non-null assertions on year, make and model below run only after this
            // check passes.
            require(!vinDetails.isAnyRequiredInfoMissing()) { "incomplete vin details given!!" }
            
            // The when is used as an expression, so it must stay exhaustive: a new VinDetails
            // subtype needs its own branch here and its own Adapter entry.
            return when (vinDetails) {
                is VinDetails.AAIA -> AAIA(
                    vin = vinDetails.vin,
                    system = Standard.AAIA,
                    year = vinDetails.year!!,
                    makeId = vinDetails.makeId!!,
                    modelId = vinDetails.modelId!!,
                    submodelId = vinDetails.submodelId,
                    engineId = vinDetails.engineId,
                    isUserSuppliedVin = isUserSuppliedVin
                )
            }
        }
    }
    
    internal object Adapter : GenericTypeAdapterFactory<ApiCreateVehicleRequest>(
        baseClass = ApiCreateVehicleRequest::class.java,
        typedClassesByTypeDiscriminators = mapOf(
            "aaia" to AAIA::class.java
        )
    )
}
