package com.jalrirel.android.vindetailsselect

import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory

import ld.g_2
import ld.h_2

import ye.d_2

import ze.x_2

sealed class VinDetails {
    /**
     * Subtypes are registered under "legacy" and "aaia". A new subclass needs an entry here and a
     * branch in each exhaustive when over VinDetails.
     */
    object Adapter :
        GenericTypeAdapterFactory<VinDetails>(
            VinDetails::class.java,
            "system",
            x_2.T(
                d_2("legacy", Legacy::class.java),
                d_2("aaia", AAIA::class.java),
            ),
            null,
            true,
        )

    abstract val vin: String

    /**
     * Legacy also needs a style id. AAIA needs a sub-model id and an engine id instead.
     */
    val isAnyInfoMissing
        get() =
            when (this) {
                is Legacy ->
                    makeId == null ||
                        modelId == null ||
                        year == null ||
                        styleId == null
                is AAIA ->
                    makeId == null ||
                        modelId == null ||
                        year == null ||
                        submodelId == null ||
                        engineId == null
            }

    /**
     * Only make, model and year count here, for both subtypes.
     */
    val isAnyRequiredInfoMissing
        get() =
            when (this) {
                is Legacy ->
                    makeId == null ||
                        modelId == null ||
                        year == null
                is AAIA ->
                    makeId == null ||
                        modelId == null ||
                        year == null
            }

    /**
     * Only vin is non-null. Any id may be null, as in the cleared details that showFreshStart
     * sends.
     */
    @h_2(generateAdapter = true)
    data class Legacy(
        @g_2(name = "vin")
        override val vin: String,
        @g_2(name = "make_id")
        val makeId: Int?,
        @g_2(name = "model_id")
        val modelId: Int?,
        @g_2(name = "year")
        val year: Int?,
        @g_2(name = "legacy_style_id")
        val styleId: Int?,
    ) : VinDetails()

    @h_2(generateAdapter = true)
    data class AAIA(
        @g_2(name = "vin")
        override val vin: String,
        @g_2(name = "year")
        val year: Int?,
        @g_2(name = "make_id")
        val makeId: Int?,
        @g_2(name = "model_id")
        val modelId: Int?,
        @g_2(name = "aaia_sub_model_id")
        val submodelId: Int?,
        @g_2(name = "aaia_engine_id")
        val engineId: Int?,
    ) : VinDetails()
}
