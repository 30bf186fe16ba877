/*
 * Carries the vehicle id and VIN that open the active recalls screen, turning them into an Intent
 * for that activity and reading them back from an argument map.
 */
package com.jalrirel.android.recalls.internal.ui

import android.content.Context
import android.content.Intent
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RecallsActivityConfig(
    val vehicleId: Int,
    val vin: String
) {
    fun toIntent(context: Context): Intent {
        return getRecallsBaseIntent(context).addPrimitiveArgs {
            put("RECALLS_VEHICLE_ID_KEY", vehicleId)
            put("RECALLS_VIN_KEY", vin)
        }
    }

    private fun getRecallsBaseIntent(context: Context): Intent {
        return Intent(context, ActiveRecallsActivity::class.java)
    }

    companion object {
        /**
         * The key strings must match those in toIntent; a missing key or a value of another type
         * fails the cast and throws.
         */
        fun parseFromArgs(args: Map<String, Any?>): RecallsActivityConfig {
            return RecallsActivityConfig(
                vehicleId = args["RECALLS_VEHICLE_ID_KEY"] as Int,
                vin = args["RECALLS_VIN_KEY"] as String
            )
        }
    }
}
