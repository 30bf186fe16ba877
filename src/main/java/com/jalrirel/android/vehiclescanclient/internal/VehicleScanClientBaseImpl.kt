/*
 * Connects to a diagnostic sensor over Bluetooth by its MAC address, and decides which sensor to
 * scan with by launching ScanPrepActivity for a result. resolveSensorInRange chooses the
 * navigation path. It rewrites SelectSensor to SensorRequired when the user has no sensors on this
 * device. Every path then goes through launchScanPrepActivityWithResult, which parses the activity
 * result with Moshi and keeps only a sensor choice.
 */
package com.jalrirel.android.vehiclescanclient.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.scanprep.SelectSensorForScanResponse
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.sensor.connectAndGetDiagnosticInterface
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.vehiclescanclient.VehicleScanClient
import com.squareup.moshi.Moshi

internal class VehicleScanClientBaseImpl(
    private val bluetoothAdapter: BluetoothAdapter,
    private val logger: Logger,
    private val moshi: Moshi,
    private val sensorRepo: ApiSensorRepository,
    private val device: Device,
    private val session: Session
) : VehicleScanClient {

    /**
     * Every parsed response other than ScanWithSensor becomes null, so null is the single "no
     * sensor chosen" outcome callers see.
     */
    private suspend fun launchScanPrepActivityWithResult(
        activity: FragmentActivity,
        activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        scanPrepPath: ScanPrepActivity.Companion.ScanNavPath
    ): SelectSensorForScanResponse? {
        // The launch intent carries scanPrepPath.path, and the launcher's return value is the raw
        // ActivityResult handed to parseResult.
        val result =
            ScanPrepActivity
                .getLaunchIntent(activity, scanPrepPath.path)
                .let { activityResultLauncher.launch(it) }

        val scanPrepResponse =
            ScanPrepActivity.parseResult(result, moshi)

        return if (scanPrepResponse is ScanPrepResponse.ScanWithSensor)
            SelectSensorForScanResponse(
                sensor = scanPrepResponse.sensor,
                isNewSensor = scanPrepResponse.isNewSensor
            )
        else null
    }

    @SuppressLint("MissingPermission")
    @Throws(BluetoothException::class)
    override suspend fun attemptSensorConnection(
        localSensor: LocalSensor,
        timeoutMillis: Long
    ): DiagnosticInterface {
        // Discovery is stopped before connecting because an ongoing Bluetooth discovery slows
        // connection attempts. runCatching ignores any failure from that call.
        runCatching { bluetoothAdapter.cancelDiscovery() }
        // On Android this throws IllegalArgumentException for a malformed MAC address, which is
        // not caught here.
        val btDevice = bluetoothAdapter.getRemoteDevice(localSensor.macAddress)
        return btDevice.connectAndGetDiagnosticInterface(logger)
    }

    override suspend fun resolveSensorInRange(
        activity: AppCompatActivity,
        activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        scanPrepPath: ScanPrepActivity.Companion.ScanNavPath
    ): SelectSensorForScanResponse? = when (scanPrepPath) {
        // These three paths go to the prep activity with the path unchanged.
        ScanPrepActivity.Companion.ScanNavPath.Setup,
        ScanPrepActivity.Companion.ScanNavPath.SensorRequired,
        ScanPrepActivity.Companion.ScanNavPath.InstallSensor ->
            launchScanPrepActivityWithResult(activity, activityResultLauncher, scanPrepPath)

        ScanPrepActivity.Companion.ScanNavPath.SelectSensor -> {
            // Looks up sensors registered for the current user on this device's unique id. Only
            // whether the list is empty matters.
            val hasSensors = sensorRepo
                .getSensors(session.getUserId(), device.uniqueId)
                .isNotEmpty()
            // For example, a user with zero sensors who asks for SelectSensor is sent down the
            // SensorRequired path instead.
            if (!hasSensors)
                launchScanPrepActivityWithResult(
                    activity,
                    activityResultLauncher,
                    ScanPrepActivity.Companion.ScanNavPath.SensorRequired
                )
            else
                launchScanPrepActivityWithResult(
                    activity,
                    activityResultLauncher,
                    ScanPrepActivity.Companion.ScanNavPath.SelectSensor
                )
        }
    }

}
