/*
 * Turns Bluetooth LE scanning into a cold Flow of SearchResult values. Each collection starts its
 * own scan, using the given filters and the settings returned by abTester, and stops that scan
 * when the collector goes away. A ScanCallback is created for each collection and converts every
 * single or batched ScanResult into the flow. A scan failure ends the flow with
 * BluetoothException.ScanFailed.
 */
package com.jalrirel.android.sensor.internal

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.sensor.SearchResult
import com.jalrirel.android.sensor.SearchResultFlowProvider

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class AbTestBLESearchResultFlowProvider(
    private val applicationContext: Context,
    private val abTester: AppAbTester,
    private val scanFilters: List<ScanFilter>,
    private val bluetoothManager: BluetoothManager
) : SearchResultFlowProvider {

    /**
     * The callback is built inside the callbackFlow's ProducerScope so that trySend and close
     * reach that flow's channel. The result of trySend is ignored, so a result is dropped if the
     * channel cannot take it.
     */
    private fun ProducerScope<SearchResult>.getScanCallback(): ScanCallback {
        return object : ScanCallback() {
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
                for (result in results) {
                    val searchResult = result.toSearchResult()
                    trySend(searchResult)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                val failed = BluetoothException.ScanFailed(errorCode)
                // Closing with the exception makes collectors throw it, and it still runs the
                // awaitClose block, so the scan is stopped.
                close(failed)
            }

            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                val searchResult = result.toSearchResult()
                trySend(searchResult)
            }
        }
    }

    /**
     * RSSI is narrowed from Int to Short, so a reading of -70 dBm stays -70.
     */
    private fun ScanResult.toSearchResult(): SearchResult {
        return SearchResult(
            bluetoothDevice = device,
            rssi = rssi.toShort()
        )
    }

    override suspend fun getSensorSearchResultFlow(): Flow<SearchResult> {
        // The adapter and scanner are read when this method is called, not when the returned flow
        // is collected.
        val bluetoothAdapter = bluetoothManager.adapter
        val scanner = bluetoothAdapter.bluetoothLeScanner

        return callbackFlow {
            val callback = getScanCallback()
            scanner.startScan(
                scanFilters,
                abTester.getScanSettings(applicationContext),
                callback
            )
            // Suspends until the collector cancels or the channel closes. Passing the same
            // callback object to stopScan ends only this collection's scan.
            awaitClose {
                scanner.stopScan(callback)
            }
        }
    }
}
