/*
 * Builds the request body for creating a vehicle from VIN details, in one of two shapes that match
 * the Legacy and AAIA VIN detail types. The Adapter maps the labels "legacy" and "aaia" to the two
 * subclasses for serialization. The companion functions pick the subclass from the type of
 * VinDetails given.
 */
package com.jalrirel.android.vehicleapi.request

import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.jalrirel.android.serialization.adapters.Wrapped
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.Standard
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Wrapped(name = "vehicle")
sealed class ApiCreateVehicleRequest {

    @JsonClass(generateAdapter = true)
    data class Legacy(
        @Json(name = "vin") val vin: String,
        @Json(name = "system") val system: Standard,
        @Json(name = "make_id") val makeId: Int,
        @Json(name = "model_id") val modelId: Int,
        @Json(name = "year") val year: Int,
        @Json(name = "legacy_style_id") val styleId: Int?,
        @Json(name = "is_user_supplied_vin") val isUserSuppliedVin: Boolean,
    ) : ApiCreateVehicleRequest()

    /**
     * AAIA vehicles carry optional submodel and engine ids instead of a style id.
     */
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

    object Adapter : GenericTypeAdapterFactory<ApiCreateVehicleRequest>(
        ApiCreateVehicleRequest::class.java,
        subtypes = mapOf(
            "legacy" to Legacy::class.java,
            "aaia" to AAIA::class.java,
        )
    )

    companion object {
        /**
         * Uses only the request's VIN details and its user-supplied flag.
         */
        fun fromRepoRequest(request: VehicleRepository.CreateVehicleRequest): ApiCreateVehicleRequest =
            fromVinDetails(request.vinDetails, request.isUserSuppliedVin)

        fun fromVinDetails(details: VinDetails, isUserSuppliedVin: Boolean): ApiCreateVehicleRequest {
            // Throws IllegalArgumentException when required info is missing, before any field is
            // read.
            require(!details.isAnyRequiredInfoMissing()) { "incomplete vin details given!!" }
            // The !! reads below throw NullPointerException if make, model or year is still null.
            // The when has no else branch, so it compiles only while these two cases cover every
            // VinDetails subtype.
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
