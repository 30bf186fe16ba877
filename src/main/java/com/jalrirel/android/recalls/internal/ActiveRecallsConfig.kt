/*
 * Holds the vehicle identity and optional make, model and year that the recalls activity needs.
 * `toIntent` writes these fields into an `Intent` through `ArgumentsBuilder`, and `parseFromArgs`
 * reads them back from `Arguments` under the same keys. The Moshi annotation pairs the class with
 * a generated JSON adapter.
 */
package com.jalrirel.android.recalls.internal

import android.content.Context
import android.content.Intent
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.two.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveRecallsConfig(
    val vehicleId: Int,
    val vin: String,
    val makeName: String?,
    val modelName: String?,
    val year: String?
) {
    /**
     * Builds "year make model" only when all three are non-null; if any one is null, the localized
     * string resource is used instead.
     */
    fun getListPageTitle(context: Context): String =
        if (makeName != null && modelName != null && year != null) {
            "$year $makeName $modelName"
        } else {
            context.getString(R.string.vehicle_facts_active_recalls_title)
        }

    fun getRecallsBaseIntent(context: Context) =
        Intent(context, ActiveRecallsActivity::class.java)

    fun toIntent(context: Context) =
        getRecallsBaseIntent(context).also { builder().build().addToIntent(it) }

    /**
     * The vehicle id and VIN are always put, and the three nullable fields go through
     * `optionallyPut`.
     */
    private fun builder() = ArgumentsBuilder().apply {
        put(KEY_VEHICLE_ID, vehicleId)
        put(KEY_VIN, vin)
        optionallyPut(KEY_MAKE, makeName)
        optionallyPut(KEY_MODEL, modelName)
        optionallyPut(KEY_YEAR, year)
    }

    companion object {
        fun parseFromArgs(args: Arguments): ActiveRecallsConfig {
            // `as?` gives null both for a missing key and for a value of the wrong type, so either
            // case throws; the optional fields below instead quietly become null.
            val vehicleId = args.raw[KEY_VEHICLE_ID] as? Int
                ?: throw IllegalArgumentException(
                    "Expected key $KEY_VEHICLE_ID of type ${Int::class.javaObjectType} in arguments $args"
                )
            val vin = args.raw[KEY_VIN] as? String
                ?: throw IllegalArgumentException(
                    "Expected key $KEY_VIN of type ${String::class.java} in arguments $args"
                )
            return ActiveRecallsConfig(
                vehicleId = vehicleId,
                vin = vin,
                makeName = args.raw[KEY_MAKE] as? String,
                modelName = args.raw[KEY_MODEL] as? String,
                year = args.raw[KEY_YEAR] as? String
            )
        }

        /**
         * The builder and `parseFromArgs` share these keys, so renaming one breaks reading back
         * intents already written.
         */
        private const val KEY_VEHICLE_ID = "RECALLS_VEHICLE_ID_KEY"
        private const val KEY_VIN = "RECALLS_VIN_KEY"
        private const val KEY_MAKE = "RECALLS_MAKE_NAME_KEY"
        private const val KEY_MODEL = "RECALLS_MODEL_NAME_KEY"
        private const val KEY_YEAR = "RECALLS_YEAR_NAME_KEY"
    }
}
