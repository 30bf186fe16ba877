/*
 * Defines the two suspending steps of a client-side vehicle scan: pick a sensor through a
 * user-facing flow, then open a diagnostic connection to that sensor. A null result from either
 * step means no sensor or no interface was obtained.
 */
package com.jalrirel.android.scanprep.scanclient

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.scanprep.ScanPrepActivity.Companion.ScanNavPath
import com.jalrirel.android.scanprep.SelectSensorForScanResponse

/**
 * Common interface for client-side runner of vehicle scan.
 */
interface VehicleScanClient {

    /**
     * Returns null when the user-facing selection yields no sensor to scan with.
     */
    suspend fun resolveSensorInRange(
        context: Context,
        activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        scanPrepPath: ScanNavPath,
        userId: Int
    ): SelectSensorForScanResponse?

    /**
     * Request obd diagnostic interface, using sensor address.
     */
    suspend fun attemptSensorConnection(localSensor: LocalSensor): DiagnosticInterface?
}
