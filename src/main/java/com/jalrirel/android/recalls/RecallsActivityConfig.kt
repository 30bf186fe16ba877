/*
 * Holds the vehicle id and VIN that ActiveRecallsActivity opens for, plus optional make, model and
 * year. toIntent writes them under fixed keys and parseFromArgs reads the same keys back, so both
 * key lists must stay in step.
 */
package com.jalrirel.android.recalls

import android.content.Context
import android.content.Intent

import com.jalrirel.android.arguments.addPrimitiveArgs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecallsActivityConfig(
    val vehicleId: Int,
    val vin: String,
    val makeName: String?,
    val modelName: String?,
    val year: String?
) {
    /**
     * Uses the vehicle label only when all three parts are set, e.g. "2020", "Make", "Model" give
     * "2020 Make Model"; otherwise it shows the active recalls string.
     */
    fun getListPageTitle(context: Context): String {
        if (makeName != null && modelName != null && year != null) {
            return "$year $makeName $modelName"
        }

        return context.getString(R.string.active_recalls)
    }

    private fun getRecallsBaseIntent(context: Context): Intent {
        return Intent(context, ActiveRecallsActivity::class.java)
    }

    fun toIntent(context: Context): Intent {
        return getRecallsBaseIntent(context).addPrimitiveArgs {
            put("RECALLS_VEHICLE_ID_KEY", vehicleId)
            put("RECALLS_VIN_KEY", vin)
            optionallyPut("RECALLS_MAKE_NAME_KEY", makeName)
            optionallyPut("RECALLS_MODEL_NAME_KEY", modelName)
            optionallyPut("RECALLS_YEAR_NAME_KEY", year)
        }
    }

    companion object {
        /**
         * vehicleId and vin are cast with as, so a missing or wrongly typed value throws; the
         * other three use as? and become null instead.
         */
        fun parseFromArgs(args: Map<String, Any?>): RecallsActivityConfig {
            return RecallsActivityConfig(
                vehicleId = args["RECALLS_VEHICLE_ID_KEY"] as Int,
                vin = args["RECALLS_VIN_KEY"] as String,
                makeName = args["RECALLS_MAKE_NAME_KEY"] as? String?,
                modelName = args["RECALLS_MODEL_NAME_KEY"] as? String?,
                year = args["RECALLS_YEAR_NAME_KEY"] as? String?
            )
        }
    }
}
