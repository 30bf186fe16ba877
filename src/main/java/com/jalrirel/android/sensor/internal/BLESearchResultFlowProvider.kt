/*
 * Turns a Bluetooth LE scan into a cold Flow of SearchResult values. Collecting the flow starts a
 * scan with the configured filters and settings, and each scan callback pushes converted results
 * into the flow's channel. Cancelling collection stops that same scan, while a scan failure ends
 * the flow with BluetoothException.ScanFailed.
 */
package com.jalrirel.android.sensor.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.sensor.SearchResult
import com.jalrirel.android.sensor.SearchResultFlowProvider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class BLESearchResultFlowProvider(
    private val applicationContext: Context,
    private val scanFilters: List<ScanFilter>,
    private val bluetoothManager: BluetoothManager,
) : SearchResultFlowProvider {

    override suspend fun getSensorSearchResultFlow(): Flow<SearchResult> {
        // The scanner is looked up when the flow is requested, not when it is collected
        val bluetoothLeScanner = bluetoothManager.adapter.bluetoothLeScanner
        return callbackFlow {
            // The getter builds a new callback on every read, so it is read once here; stopScan
            // has to receive the same instance that was passed to startScan to stop this scan.
            val scanCallback = this.scanCallback

            bluetoothLeScanner.startScan(
                scanFilters,
                getScanSettings(applicationContext),
                scanCallback
            )

            // Suspends until the collector cancels or the channel is closed, including by
            // onScanFailed, and then stops the scan.
            awaitClose {
                bluetoothLeScanner.stopScan(scanCallback)
            }
        }
    }


    private val ProducerScope<SearchResult>.scanCallback
        get() = object : ScanCallback() {
            @SuppressLint("MissingPermission")
            override fun onScanResult(
                callbackType: Int,
                result: ScanResult
            ) {
                super.onScanResult(callbackType, result)
                // trySend never suspends, so it can be called from the scan callback without
                // blocking it.
                this@scanCallback.trySend(result.toSearchResult())
            }

            @SuppressLint("MissingPermission")
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
                for (result in results) {
                    trySend(result.toSearchResult())
                }
            }

            override fun onScanFailed(errorCode: Int) {
                close(BluetoothException.ScanFailed(errorCode))
            }
        }

    /**
     * RSSI is narrowed to Short to fit SearchResult, so -67 stays -67; a null scan record leaves
     * the name null both here and in the sensor type lookup.
     */
    private fun ScanResult.toSearchResult() =
        SearchResult(
            bluetoothDevice = device,
            rssi = rssi.toShort(),
            bluetoothName = scanRecord?.deviceName,
            sensorType = sensorTypeForAddressAndName(
                device.address,
                scanRecord?.deviceName
            )
        )

}
