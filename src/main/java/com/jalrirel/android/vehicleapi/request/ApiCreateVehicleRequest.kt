package com.jalrirel.android.vehicleapi.request

import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.adapters.Wrapped
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonClass
import json.JsonName

@Wrapped(name = "vehicle")
sealed class ApiCreateVehicleRequest {

    @JsonClass(generateAdapter = true)
    data class Legacy(
        @JsonName(name = "vin") val vin: String,
        @JsonName(name = "system") val system: Standard,
        @JsonName(name = "make_id") val makeId: Int,
        @JsonName(name = "model_id") val modelId: Int,
        @JsonName(name = "year") val year: Int,
        @JsonName(name = "legacy_style_id") val styleId: Int?,
        @JsonName(name = "is_user_supplied_vin") val isUserSuppliedVin: Boolean,
    ) : ApiCreateVehicleRequest()

    @JsonClass(generateAdapter = true)
    data class AAIA(
        @JsonName(name = "vin") val vin: String,
        @JsonName(name = "system") val system: Standard,
        @JsonName(name = "year") val year: Int,
        @JsonName(name = "make_id") val makeId: Int,
        @JsonName(name = "model_id") val modelId: Int,
        @JsonName(name = "aaia_sub_model_id") val submodelId: Int?,
        @JsonName(name = "aaia_engine_id") val engineId: Int?,
        @JsonName(name = "is_user_supplied_vin") val isUserSuppliedVin: Boolean,
    ) : ApiCreateVehicleRequest()

    /**
     * The "legacy" and "aaia" keys select the subclass, so every new subclass needs an entry here.
     */
    object Adapter : GenericTypeAdapterFactory<ApiCreateVehicleRequest>(
        ApiCreateVehicleRequest::class.java,
        subtypes = mapOf(
            "legacy" to Legacy::class.java,
            "aaia" to AAIA::class.java,
        )
    )

    companion object {
        fun fromRepoRequest(request: VehicleRepository.CreateVehicleRequest): ApiCreateVehicleRequest =
            fromVinDetails(request.vinDetails, request.isUserSuppliedVin)

        fun fromVinDetails(details: VinDetails, isUserSuppliedVin: Boolean): ApiCreateVehicleRequest {
            // Throws IllegalArgumentException on incomplete details. The !! below assume this
            // check covers makeId, modelId and year; if any is still null they throw
            // NullPointerException.
            require(!details.isAnyRequiredInfoMissing()) { "incomplete vin details given!!" }
            // Exhaustive over the VinDetails subtypes, and the system field always matches the
            // subtype chosen. The optional IDs pass through as null.
            return when (details) {
                is VinDetails.Legacy -> Legacy(
                    vin = details.vin,
                    system = Standard.LEGACY,
                    makeId = details.makeId!!,
                    modelId = details.modelId!!,
                    year = details.year!!,
                    styleId = details.styleId,
                    isUserSuppliedVin = isUserSuppliedVin,
                )
                is VinDetails.AAIA -> AAIA(
                    vin = details.vin,
                    system = Standard.AAIA,
                    year = details.year!!,
                    makeId = details.makeId!!,
                    modelId = details.modelId!!,
                    submodelId = details.submodelId,
                    engineId = details.engineId,
                    isUserSuppliedVin = isUserSuppliedVin,
                )
            }
        }

    }
}
