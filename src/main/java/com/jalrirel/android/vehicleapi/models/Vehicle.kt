package com.jalrirel.android.vehicleapi.models

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

import de.b_2

import org.threeten.bp.Instant

/**
 * Sealed, so a when over Vehicle must cover AAIAVehicle and LegacyVehicle. A new subclass also
 * needs a "system" entry in Adapter's map.
 */
sealed class Vehicle : ApiPagable<Int> {
    abstract val vehicleId: Int

    /**
     * id always equals vehicleId, so both read the same "id" value.
     */
    override val id: Int
        get() = vehicleId

    /**
     * vin and recommendedOilChangeMiles are non-null with no default, so every subclass must be
     * given them. The other shared fields may be null.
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
     * This has the same fields as LegacyVehicle except the submodel pair, which replaces styleId.
     * A shared field added to one class must be added to the other.
     */
    @JsonClass(generateAdapter = true)
    data class AAIAVehicle(
        @b_2(name = "id")
        override val vehicleId: Int,
        @b_2(name = "vin")
        override val vin: String,
        @b_2(name = "make_name")
        override val makeName: String?,
        @b_2(name = "make_id")
        val makeId: Int?,
        @b_2(name = "model_name")
        override val modelName: String?,
        @b_2(name = "model_id")
        val modelId: Int?,
        @b_2(name = "year")
        override val year: Int?,
        @b_2(name = "name")
        val name: String?,
        @b_2(name = "predicted_current_mileage")
        override val predictedCurrentMileage: Int?,
        @b_2(name = "body_type")
        override val bodyType: BodyType?,
        @b_2(name = "wiper_size")
        val wiperSize: WiperSize?,
        @b_2(name = "recommended_oil_change_miles")
        override val recommendedOilChangeMiles: Int,
        @b_2(name = "clear_permission")
        val clearCodesPermission: ClearCodesPermission?,
        @b_2(name = "aaia_sub_model_name")
        val submodelName: String?,
        @b_2(name = "aaia_sub_model_id")
        val submodelId: Int?,
    ) : Vehicle()

    @JsonClass(generateAdapter = true)
    data class LegacyVehicle(
        @b_2(name = "id")
        override val vehicleId: Int,
        @b_2(name = "vin")
        override val vin: String,
        @b_2(name = "make_name")
        override val makeName: String?,
        @b_2(name = "make_id")
        val makeId: Int?,
        @b_2(name = "model_name")
        override val modelName: String?,
        @b_2(name = "model_id")
        val modelId: Int?,
        @b_2(name = "year")
        override val year: Int?,
        @b_2(name = "name")
        val name: String?,
        @b_2(name = "predicted_current_mileage")
        override val predictedCurrentMileage: Int?,
        @b_2(name = "body_type")
        override val bodyType: BodyType?,
        @b_2(name = "wiper_size")
        val wiperSize: WiperSize?,
        @b_2(name = "recommended_oil_change_miles")
        override val recommendedOilChangeMiles: Int,
        @b_2(name = "clear_permission")
        val clearCodesPermission: ClearCodesPermission?,
        @b_2(name = "legacy_style_id")
        val styleId: Int?,
    ) : Vehicle()

    /**
     * Both instants are required. A vehicle with no permission holds null in clearCodesPermission
     * instead.
     */
    @JsonClass(generateAdapter = true)
    data class ClearCodesPermission(
        @b_2(name = "id")
        val id: Int,
        @b_2(name = "granted_at")
        val grantedAt: Instant,
        @b_2(name = "expires_at")
        val expiresAt: Instant,
    )

    /**
     * Either side may be null on its own.
     */
    @JsonClass(generateAdapter = true)
    data class WiperSize(
        @b_2(name = "driver_wiper")
        val driverWiperSize: Int?,
        @b_2(name = "passenger_wiper")
        val passengerWiperSize: Int?,
    )

    /**
     * UNKNOWN is a listed value. bodyType is also nullable, so a missing body type and "unknown"
     * stay distinct.
     */
    enum class BodyType {
        @b_2(name = "sedan")
        SEDAN,

        @b_2(name = "convertible")
        CONVERTIBLE,

        @b_2(name = "pickup")
        PICKUP,

        @b_2(name = "suv")
        SUV,

        @b_2(name = "sportscar")
        SPORTSCAR,

        @b_2(name = "van")
        VAN,

        @b_2(name = "hatchback")
        HATCHBACK,

        @b_2(name = "wagon")
        WAGON,

        @b_2(name = "unknown")
        UNKNOWN;
    }
}
