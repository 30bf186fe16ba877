/*
 * Models VIN details as a sealed hierarchy with one subtype, AAIA. Its Adapter factory is given
 * the "system" key and maps "aaia" to the AAIA class.
 */
package com.jalrirel.android.vindetailsapi

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import kotlin.Pair
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class VinDetails {

    object Adapter: GenericTypeAdapterFactory<VinDetails>(
        VinDetails::class.java,
        "system",
        mapOf(Pair("aaia", AAIA::class.java)),
        null,
        true
    )

    abstract val vin: String

    @JsonClass(generateAdapter = true)
    data class AAIA(
        @Json(name = "vin") override val vin: String,
        @Json(name = "year") val year: Int?,
        @Json(name = "make_id") val makeId: Int?,
        @Json(name = "model_id") val modelId: Int?,
        @Json(name = "aaia_sub_model_id") val submodelId: Int?,
        @Json(name = "aaia_engine_id") val engineId: Int?
    ): VinDetails()

    /**
     * True when make, model or year is null; sub-model and engine IDs are not checked. The when
     * must cover every subclass, so a new subtype needs its own branch here.
     */
    val isAnyRequiredInfoMissing: Boolean get() = when (this) {
        is AAIA -> makeId == null || modelId == null || year == null
    }

}
