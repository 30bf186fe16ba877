/*
 * Models a vehicle record that is read from and written to JSON with Moshi, mapping snake_case
 * keys onto Kotlin properties and exposing vehicleId as the paging id that ApiPagable requires.
 * isCompleteVehicle decides whether enough identifying data is present. It checks the custom name
 * first, then the generic-placeholder test, then the year, make id and model id. Nested types hold
 * the body-type enum and the wiper sizes, and a companion factory builds fixed sample instances.
 */
package com.jalrirel.android.vehicle

import com.jalrirel.android.api.models.ApiPagable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vehicle(
    @Json(name = "id") val vehicleId: Int,
    @Json(name = "vin") val vin: String,
    @Json(name = "make_name") val makeName: String?,
    @Json(name = "make_id") val makeId: Int?,
    @Json(name = "model_name") val modelName: String?,
    @Json(name = "model_id") val modelId: Int?,
    val year: Int?,
    @Json(name = "predicted_current_mileage") val predictedCurrentMileage: Int?,
    @Json(name = "body_type") val bodyType: BodyType?,
    @Json(name = "wiper_size") val wiperSize: WiperSize?,
    @Json(name = "recommended_oil_change_miles") val recommendedOilChangeMiles: Int,
    @Json(name = "custom_name") val customName: String?,
    @Json(name = "instruction_kit") val instructionKit: InstructionKit,
    @Json(name = "aaia_sub_model_name") val submodelName: String?,
    @Json(name = "aaia_sub_model_id") val submodelId: Int?,
    @Json(name = "aaia_engine_id") val engineId: Int?
) : ApiPagable<Int> {
    /**
     * Forwards to vehicleId, so paging code sees the same integer that the JSON calls id.
     */
    override val id: Int
        get() = vehicleId

    /**
     * A non-empty custom name wins over everything. With customName "Work truck" and year 1800 the
     * vehicle is complete, but with customName null or "" it is not. Otherwise year, makeId and
     * modelId must all be non-null.
     */
    fun isCompleteVehicle(): Boolean {
        return when {
            customName.isNullOrEmpty().not() -> true
            isGenericVehicle -> false
            else -> year != null && makeId != null && modelId != null
        }
    }

    // Year 1800 marks a generic placeholder vehicle
    val isGenericVehicle: Boolean get() = year == 1800

    enum class BodyType {
        @Json(name = "sedan") SEDAN,
        @Json(name = "convertible") CONVERTIBLE,
        @Json(name = "pickup") PICKUP,
        @Json(name = "suv") SUV,
        @Json(name = "sportscar") SPORTSCAR,
        @Json(name = "van") VAN,
        @Json(name = "hatchback") HATCHBACK,
        @Json(name = "wagon") WAGON,
        @Json(name = "unknown") UNKNOWN;
    }

    @JsonClass(generateAdapter = true)
    data class WiperSize(
        @Json(name = "driver_wiper") val driverWiperSize: Int?,
        @Json(name = "passenger_wiper") val passengerWiperSize: Int?,
        @Json(name = "rear_wiper") val rearWiperSize: Int?
    )

    companion object {
        /**
         * Each call returns the same make, model and year, with only the id varying, and an
         * InstructionKit built from an empty list.
         */
        fun sample(id: Int) = Vehicle(
            vehicleId = id,
            vin = "SAMPLE_VIN",
            makeName = "Chevrolet",
            makeId = 0,
            modelName = "Cavalier",
            modelId = 0,
            year = 2030,
            predictedCurrentMileage = null,
            bodyType = null,
            wiperSize = null,
            recommendedOilChangeMiles = 5000,
            customName = null,
            instructionKit = InstructionKit(emptyList()),
            submodelName = null,
            submodelId = null,
            engineId = null
        )
    }
}
