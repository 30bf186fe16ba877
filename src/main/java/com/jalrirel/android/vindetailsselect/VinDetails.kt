/*
 * Models vehicle details decoded from a VIN in one of two shapes, each carrying the VIN and
 * nullable IDs. A polymorphic adapter factory picks the subtype from the JSON "system" field. Two
 * derived flags report missing data: one checks every ID of the subtype, and the other checks only
 * make, model and year.
 */
package com.jalrirel.android.vindetailsselect

import com.jalrirel.android.serialization.adapters.GenericTypeAdapterFactory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlin.Pair

sealed class VinDetails {
    /**
     * Maps the "system" values "legacy" and "aaia" to the matching subclasses.
     */
    object Adapter :
        GenericTypeAdapterFactory<VinDetails>(
            VinDetails::class.java,
            "system",
            mapOf(
                Pair("legacy", Legacy::class.java),
                Pair("aaia", AAIA::class.java),
            ),
            null,
            true,
        )

    abstract val vin: String

    /**
     * True when any ID is null, including style for Legacy and submodel or engine for AAIA.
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
     * Ignores style, submodel and engine, so an AAIA with make, model and year set but engine null
     * gives false here and true for isAnyInfoMissing.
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

    @JsonClass(generateAdapter = true)
    data class Legacy(
        @Json(name = "vin")
        override val vin: String,
        @Json(name = "make_id")
        val makeId: Int?,
        @Json(name = "model_id")
        val modelId: Int?,
        @Json(name = "year")
        val year: Int?,
        @Json(name = "legacy_style_id")
        val styleId: Int?,
    ) : VinDetails()

    /**
     * Year comes before make in this constructor, unlike Legacy, so callers should pass named
     * arguments.
     */
    @JsonClass(generateAdapter = true)
    data class AAIA(
        @Json(name = "vin")
        override val vin: String,
        @Json(name = "year")
        val year: Int?,
        @Json(name = "make_id")
        val makeId: Int?,
        @Json(name = "model_id")
        val modelId: Int?,
        @Json(name = "aaia_sub_model_id")
        val submodelId: Int?,
        @Json(name = "aaia_engine_id")
        val engineId: Int?,
    ) : VinDetails()
}
