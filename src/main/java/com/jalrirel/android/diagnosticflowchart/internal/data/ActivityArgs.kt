/*
 * Carries the vehicle id into the diagnostic flowchart activity. The companion writes the id into
 * an Intent under a private key, and an instance wraps the received Arguments so it can read the
 * id back.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

import android.content.Context
import android.content.Intent
import com.jalrirel.android.diagnosticflowchart.DiagnosticFlowchartActivity
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

internal data class ActivityArgs(private val activityArgs: Arguments) {

    companion object {
        private const val VEHICLE_ID_INTENT_KEY = "VEHICLE_ID_INTENT_KEY"

        /**
         * Adds the id to the given intent in place and returns that same intent, so the call can
         * be chained.
         */
        fun withVehicleId(intent: Intent, vehicleId: Int): Intent {
            ArgumentsBuilder().apply {
                put(VEHICLE_ID_INTENT_KEY, vehicleId)
            }.build().addToIntent(intent)
            return intent
        }

        fun activityIntentForVin(context: Context, vehicleId: Int): Intent = withVehicleId(
                Intent(context, DiagnosticFlowchartActivity::class.java),
                vehicleId
        )
    }

    /**
     * Throws IllegalArgumentException when the key is missing or holds a value that is not an Int.
     */
    val vehicldId: Int
        get() = activityArgs.raw[VEHICLE_ID_INTENT_KEY] as? Int
                ?: throw IllegalArgumentException(
                        "Expected key $VEHICLE_ID_INTENT_KEY of type ${Int::class.javaObjectType} in arguments $activityArgs"
                )
}
