package com.jalrirel.android.vehiclescanclient

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.SelectSensorForScanResponse
import com.jalrirel.android.sensor.BluetoothException
import androidx.appcompat.app.AppCompatActivity

/**
 * Finds and connects to a sensor. resolveSensorInRange returns null when no sensor was chosen.
 */
interface VehicleScanClient {
    /**
     * Allow the user to select from a list of available sensors in range
     *
     */
    suspend fun resolveSensorInRange(
        activity: AppCompatActivity,
        activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        scanPrepPath: ScanPrepActivity.Companion.ScanNavPath,
    ): SelectSensorForScanResponse?

    /**
     * Attempts to connect to [localSensor] within [timeoutMillis].
     */
    @Throws(BluetoothException::class)
    suspend fun attemptSensorConnection(
        localSensor: LocalSensor,
        timeoutMillis: Long,
    ): DiagnosticInterface
}
