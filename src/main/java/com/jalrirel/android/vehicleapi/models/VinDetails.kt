/*
 * Models a VIN lookup result as one of two variants that share a non-null vin and hold nullable
 * make, model and year ids, plus style ids for Legacy or submodel and engine ids for AAIA. Both
 * checks branch on the subtype, and Adapter maps each "system" value to a subtype class.
 */
package com.jalrirel.android.vehicleapi.models

import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class VinDetails {

    abstract val vin: String

    @JsonClass(generateAdapter = true)
    data class Legacy(
        @Json(name = "vin") override val vin: String,
        @Json(name = "make_id") val makeId: Int?,
        @Json(name = "model_id") val modelId: Int?,
        @Json(name = "year") val year: Int?,
        @Json(name = "legacy_style_id") val styleId: Int?,
    ) : VinDetails()

    @JsonClass(generateAdapter = true)
    data class AAIA(
        @Json(name = "vin") override val vin: String,
        @Json(name = "make_id") val makeId: Int?,
        @Json(name = "model_id") val modelId: Int?,
        @Json(name = "year") val year: Int?,
        @Json(name = "aaia_sub_model_id") val submodelId: Int?,
        @Json(name = "aaia_engine_id") val engineId: Int?,
    ) : VinDetails()

    /**
     * Looks only at make, model and year, so an AAIA value with those three set but engineId null
     * returns false here. Because the when covers a sealed class, any new subtype must get a
     * branch here or the code will not compile.
     */
    fun isAnyRequiredInfoMissing(): Boolean = when (this) {
        is Legacy -> makeId == null || modelId == null || year == null
        is AAIA -> makeId == null || modelId == null || year == null
    }

    /**
     * Adds the variant-specific ids to the required check, so any value that fails
     * isAnyRequiredInfoMissing also fails this check. In the AAIA example above, the null engineId
     * makes this return true.
     */
    fun isAnyInfoMissing(): Boolean = when (this) {
        is Legacy -> makeId == null || modelId == null || year == null || styleId == null
        is AAIA -> makeId == null || modelId == null || year == null || submodelId == null || engineId == null
    }

    // Picks the subtype by the "system" field of the JSON object.
    object Adapter : GenericTypeAdapterFactory<VinDetails>(
        VinDetails::class.java,
        "system",
        mapOf(
            "legacy" to Legacy::class.java,
            "aaia" to AAIA::class.java,
        ),
        null,
        true,
    )
}
