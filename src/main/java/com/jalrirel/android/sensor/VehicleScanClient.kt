/*
 * Locates a saved sensor over Bluetooth and connects to it, or decides which sensor a scan should
 * use. attemptSensorConnection collects the search-result flow until a device's address equals the
 * sensor's MAC address or the timeout passes, and connects only on a match. resolveSensorInRange
 * first tries a sensor inferred from persistence. Failing that, it shows a selection dialog and
 * reports the chosen response back to persistence.
 */
package com.jalrirel.android.sensor

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.resolvesensorui.SelectSensorForScanResponse
import com.jalrirel.android.resolvesensorui.showResolveSensorDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

interface VehicleScanClient {

    suspend fun attemptSensorConnection(apiSensor: ApiSensor, timeoutMillis: Long): DiagnosticInterface?

    suspend fun resolveSensorInRange(
        activity: AppCompatActivity,
        activityResultLauncher: CoroutineContractLauncher<Intent, ActivityResult>
    ): SelectSensorForScanResponse?

    class BaseImpl(
        private val searchResultFlow: SearchResultFlowProvider,
        private val persistenceService: PersistenceService,
        private val logger: Logger
    ): VehicleScanClient {

        // Lint's missing-permission check is suppressed here, so no Bluetooth permission check
        // happens in this method.
        @SuppressLint("MissingPermission")
        @Throws(BluetoothException::class)
        override suspend fun attemptSensorConnection(apiSensor: ApiSensor, timeoutMillis: Long): DiagnosticInterface? {
            val searchResults = searchResultFlow.getSensorSearchResultFlow()
            // withTimeoutOrNull yields null when no matching address arrives in time, and first
            // stops collecting the search flow as soon as one does.
            val matchingScanResult = withTimeoutOrNull(timeoutMillis) {
                // If the search flow completes without a match before the timeout, first throws
                // NoSuchElementException.
                searchResults.first { scanResult ->
                    scanResult.bluetoothDevice.address == apiSensor.macAddress
                }
            }
            // A null match returns null without attempting any connection.
            return matchingScanResult?.let {
                connectAndGetDiagnosticInterface(it, logger)
            }
        }

        override suspend fun resolveSensorInRange(
            activity: AppCompatActivity,
            activityResultLauncher: CoroutineContractLauncher<Intent, ActivityResult>
        ): SelectSensorForScanResponse? {
            val inferredSensors = getInferredSensorForScan(persistenceService)
            if (inferredSensors != null) {
                // An inferred sensor is returned with both flags false and is not reported to
                // persistence.
                return SelectSensorForScanResponse(inferredSensors, userSelected = false, resolvedWithSingleSensor = false)
            }

            // A dismissed dialog gives null, and in that case nothing is reported.
            return showResolveSensorDialog(activity)
                ?.also { selectSensorForScanResponse ->
                    reportSelectSensorResponse(persistenceService, selectSensorForScanResponse)
                }
        }

        companion object
    }

}
