package com.jalrirel.android.vindetailsapi

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import kotlin.Pair
import kotlin.collections.MapsKt
import qb.o_2
import qb.r_2

sealed class VinDetails {

    /**
     * The "system" value chooses the subtype, and only "aaia" is mapped, to AAIA.
     */
    object Adapter: GenericTypeAdapterFactory<VinDetails>(
        VinDetails::class.java,
        "system",
        MapsKt.b(Pair("aaia", AAIA::class.java)),
        null,
        true
    )

    abstract val vin: String

    @r_2(generateAdapter = true)
    data class AAIA(
        @o_2(name = "vin") override val vin: String,
        @o_2(name = "year") val year: Int?,
        @o_2(name = "make_id") val makeId: Int?,
        @o_2(name = "model_id") val modelId: Int?,
        @o_2(name = "aaia_sub_model_id") val submodelId: Int?,
        @o_2(name = "aaia_engine_id") val engineId: Int?
    ): VinDetails()

    /**
     * This when must cover every subtype, so a new subtype needs a branch here. Submodel and
     * engine ids are optional and not checked.
     */
    val isAnyRequiredInfoMissing: Boolean get() = when (this) {
        is AAIA -> makeId == null || modelId == null || year == null
    }

}
