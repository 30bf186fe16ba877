/*
 * Implements the scan client over Bluetooth. Sensor resolution launches ScanPrepActivity for a
 * navigation path, suspends until it returns, and parses the result with Moshi. The SelectSensor
 * path is redirected to SensorRequired when the sensor repository holds no sensors. Connection
 * stops any running discovery, looks up the device by its stored MAC address and opens the
 * diagnostic interface on it.
 */
package com.jalrirel.android.scanprep.scanclient

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.ScanPrepActivity.Companion.ScanNavPath
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.scanprep.SelectSensorForScanResponse
import com.jalrirel.android.sensor.connectAndGetDiagnosticInterface
import com.squareup.moshi.Moshi

@Suppress("BlockingMethodInNonBlockingContext")
class VehicleScanClientBaseImpl(
    private val bluetoothAdapter: BluetoothAdapter,
    private val logger: Logger,
    private val moshi: Moshi,
    private val sensorRepo: ApiSensorRepository,
) : VehicleScanClient {

    /**
     * launch suspends until the activity finishes. Any parsed response other than ScanWithSensor,
     * including cancellation, maps to null.
     */
    private suspend fun launchScanPrepActivityWithResult(
        context: Context,
        activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        scanPrepPath: ScanNavPath
    ): SelectSensorForScanResponse? {
        val intent = ScanPrepActivity.getLaunchIntent(context, scanPrepPath.path)
        val result = activityResultLauncher.launch(intent)
        return ScanPrepActivity.parseResult(result, moshi).let { response ->
            when (response) {
                is ScanPrepResponse.ScanWithSensor -> SelectSensorForScanResponse(
                    sensor = response.sensor,
                    wasNewSensor = response.isNewSensor
                )
                else -> null
            }
        }
    }

    /**
     * The override narrows the return type to a non-null DiagnosticInterface, which Kotlin allows
     * for a subtype, so callers of this class need no null check.
     */
    @SuppressLint("MissingPermission")
    override suspend fun attemptSensorConnection(localSensor: LocalSensor): DiagnosticInterface {
        // runCatching drops any exception from cancelDiscovery, so the connection attempt goes
        // ahead even if discovery could not be stopped.
        runCatching {
            bluetoothAdapter.cancelDiscovery()
        }

        // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed MAC
        // address, and that exception reaches the caller.
        val bluetoothDevice = bluetoothAdapter.getRemoteDevice(localSensor.macAddress)
        return bluetoothDevice.connectAndGetDiagnosticInterface(logger)
    }

    /**
     * Because this when is an expression, it must cover every ScanNavPath value, so adding a path
     * fails to compile until it is handled here.
     */
    override suspend fun resolveSensorInRange(
        context: Context,
        activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        scanPrepPath: ScanNavPath,
        userId: Int
    ): SelectSensorForScanResponse? = when (scanPrepPath) {
        // No further scan resolution required to get sensor
        ScanNavPath.Setup,
        ScanNavPath.SensorRequired,
        ScanNavPath.InstallSensor -> {
            launchScanPrepActivityWithResult(context, activityResultLauncher, scanPrepPath)
        }
        // Client must perform extra resolution of available sensors
        ScanNavPath.SelectSensor -> {
            // The repository is read once per call. An empty list sends the user to SensorRequired
            // instead of an empty selection screen.
            if (sensorRepo.getSensors().isEmpty()) {
                launchScanPrepActivityWithResult(
                    context,
                    activityResultLauncher,
                    ScanNavPath.SensorRequired
                )
            } else {
                // This launches with the same path that was passed in.
                launchScanPrepActivityWithResult(
                    context,
                    activityResultLauncher,
                    ScanNavPath.SelectSensor
                )
            }
        }
    }
}
