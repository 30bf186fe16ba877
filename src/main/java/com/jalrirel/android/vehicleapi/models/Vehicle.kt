/*
 * Holds the vehicle models that Moshi decodes from the API's snake_case JSON. The sealed base
 * declares the fields every vehicle shares. Two concrete data classes fill them in, and the
 * Adapter picks which one to build from each object's "system" value. The two classes hold the
 * same fields apart from their last one or two: AAIA submodel name and id, or a legacy style id.
 * Nested value types carry the clear-codes permission, wiper sizes and a body-type enum that both
 * classes use.
 */
package com.jalrirel.android.vehicleapi.models

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

import org.threeten.bp.Instant

sealed class Vehicle : ApiPagable<Int> {
    /**
     * Each subclass maps this from the JSON "id" key, and the paging id below returns it, so
     * paging keys on that same key.
     */
    abstract val vehicleId: Int

    override val id: Int
        get() = vehicleId

    /**
     * This is non-null in both subclasses, as is recommendedOilChangeMiles. Moshi's generated
     * adapters throw when a non-null property is absent or null in the JSON, so a record without a
     * vin fails to decode.
     */
    abstract val vin: String
    abstract val makeName: String?
    abstract val modelName: String?
    abstract val year: Int?

    abstract val predictedCurrentMileage: Int?
    abstract val bodyType: BodyType?
    abstract val recommendedOilChangeMiles: Int

    // Picks the concrete vehicle class from the "system" field of the JSON object.
    object Adapter : GenericTypeAdapterFactory<Vehicle>(
        Vehicle::class.java,
        "system",
        mapOf(
            "legacy" to LegacyVehicle::class.java,
            "aaia" to AAIAVehicle::class.java,
        ),
        null,
        true
    )

    /**
     * Built when "system" is "aaia". It matches LegacyVehicle field for field except for the two
     * AAIA submodel properties at its end.
     */
    @JsonClass(generateAdapter = true)
    data class AAIAVehicle(
        @Json(name = "id")
        override val vehicleId: Int,
        @Json(name = "vin")
        override val vin: String,
        @Json(name = "make_name")
        override val makeName: String?,
        @Json(name = "make_id")
        val makeId: Int?,
        @Json(name = "model_name")
        override val modelName: String?,
        @Json(name = "model_id")
        val modelId: Int?,
        @Json(name = "year")
        override val year: Int?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "predicted_current_mileage")
        override val predictedCurrentMileage: Int?,
        @Json(name = "body_type")
        override val bodyType: BodyType?,
        @Json(name = "wiper_size")
        val wiperSize: WiperSize?,
        @Json(name = "recommended_oil_change_miles")
        override val recommendedOilChangeMiles: Int,
        @Json(name = "clear_permission")
        val clearCodesPermission: ClearCodesPermission?,
        @Json(name = "aaia_sub_model_name")
        val submodelName: String?,
        @Json(name = "aaia_sub_model_id")
        val submodelId: Int?,
    ) : Vehicle()

    /**
     * Built when "system" is "legacy". It carries a nullable style id in place of the AAIA
     * submodel fields.
     */
    @JsonClass(generateAdapter = true)
    data class LegacyVehicle(
        @Json(name = "id")
        override val vehicleId: Int,
        @Json(name = "vin")
        override val vin: String,
        @Json(name = "make_name")
        override val makeName: String?,
        @Json(name = "make_id")
        val makeId: Int?,
        @Json(name = "model_name")
        override val modelName: String?,
        @Json(name = "model_id")
        val modelId: Int?,
        @Json(name = "year")
        override val year: Int?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "predicted_current_mileage")
        override val predictedCurrentMileage: Int?,
        @Json(name = "body_type")
        override val bodyType: BodyType?,
        @Json(name = "wiper_size")
        val wiperSize: WiperSize?,
        @Json(name = "recommended_oil_change_miles")
        override val recommendedOilChangeMiles: Int,
        @Json(name = "clear_permission")
        val clearCodesPermission: ClearCodesPermission?,
        @Json(name = "legacy_style_id")
        val styleId: Int?,
    ) : Vehicle()

    /**
     * The id and both timestamps are non-null. A permission object that lacks either date fails to
     * decode, and the whole vehicle fails with it.
     */
    @JsonClass(generateAdapter = true)
    data class ClearCodesPermission(
        @Json(name = "id")
        val id: Int,
        @Json(name = "granted_at")
        val grantedAt: Instant,
        @Json(name = "expires_at")
        val expiresAt: Instant,
    )

    /**
     * Each side is nullable on its own, so a record can give a driver size without a passenger
     * size.
     */
    @JsonClass(generateAdapter = true)
    data class WiperSize(
        @Json(name = "driver_wiper")
        val driverWiperSize: Int?,
        @Json(name = "passenger_wiper")
        val passengerWiperSize: Int?,
    )

    enum class BodyType {
        @Json(name = "sedan")
        SEDAN,

        @Json(name = "convertible")
        CONVERTIBLE,

        @Json(name = "pickup")
        PICKUP,

        @Json(name = "suv")
        SUV,

        @Json(name = "sportscar")
        SPORTSCAR,

        @Json(name = "van")
        VAN,

        @Json(name = "hatchback")
        HATCHBACK,

        @Json(name = "wagon")
        WAGON,

        @Json(name = "unknown")
        UNKNOWN;
    }
}
