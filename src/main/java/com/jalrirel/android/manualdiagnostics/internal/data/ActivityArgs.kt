package com.jalrirel.android.manualdiagnostics.internal.data

import android.content.Context
import android.content.Intent
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity

/** The flowchart screen's launch arguments: the vehicle it is about, if any. */
internal data class ActivityArgs(private val primitiveArgs: Map<String, Any>) {

    /** Null when the screen was opened without a vehicle. */
    val vehicleId: Int? get() = primitiveArgs[VEHICLE_ID_KEY] as? Int

    companion object {
        private const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"

        fun activityIntentForVin(context: Context, vehicleId: Int?): Intent =
            Intent(context, DiagnosticFlowchartActivity::class.java)
                .addPrimitiveArgs { vehicleId?.let { put(VEHICLE_ID_KEY, it) } }
    }
}
