/*
 * Wraps an Android Bluetooth LE scan as an RxJava Flowable of search results that never completes
 * on its own. Each subscription starts a scan using filters from the sensor model matcher and
 * low-latency settings. Every single or batched scan result is turned into a SearchResult, and a
 * scan failure ends the stream with an error. Cancelling the subscription stops the scan, but only
 * while the adapter is on.
 */
package com.jalrirel.android.sensor.bluetooth.le

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.SensorModelMatcher
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.bluetooth.SearchStrategy
import com.jalrirel.android.sensor.bluetooth.SearchStrategy.SearchResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class BLESearchStrategy(private val sensorModelMatcher: SensorModelMatcher, private val logger: Logger) :
    SearchStrategy {

    @SuppressLint("MissingPermission")
    override fun infiniteScanForAllDevices(): Flowable<SearchResult> {
        // With no default adapter the flowable fails at once with Unavailable and no scan is
        // started.
        val scanner = adapter?.bluetoothLeScanner
            ?: return Flowable.error(BluetoothException.Unavailable)
        logger.tag("BLE Search").i("starting BLE scan")
        // The scan starts only when a subscriber arrives, once per subscription; BUFFER queues
        // results the downstream has not yet requested instead of dropping them.
        return Flowable.create({ emitter -> startInfiniteScan(scanner, this, emitter) }, BackpressureStrategy.BUFFER)
    }

    // An RSSI of 0 is reported as no RSSI.
    internal fun toSearchResult(result: ScanResult) =
        SearchResult(result.device, result.rssi.takeIf { it != 0 }?.toShort())

    /**
     * Read anew on each access, so the state check when stopping sees the current adapter.
     */
    private val adapter
        get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * Fetched from the matcher each time a scan starts, not cached.
     */
    private val bleFilters: List<ScanFilter>
        get() = sensorModelMatcher.getBleFilters()

    private val scanSettings: ScanSettings
        get() {
            val builder = ScanSettings.Builder()
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            // With hardware batching, the 500 ms report delay makes results arrive in groups
            // through onBatchScanResults rather than one by one through onScanResult.
            if (adapter.isOffloadedScanBatchingSupported) {
                builder.setReportDelay(500)
            }
            return builder.build()
        }

    companion object {
        private fun scanAllDevices(scanner: BluetoothLeScanner, strategy: BLESearchStrategy, emitter: FlowableEmitter<SearchResult>) {
            val scanCallback = object : ScanCallback() {
                // Each result in the batch is converted and emitted in list order.
                override fun onBatchScanResults(results: MutableList<ScanResult>) {
                    super.onBatchScanResults(results)
                    strategy.logger.tag("BLE Search").d("batch results found", results)
                    results.forEach { result ->
                        emitter.onNext(strategy.toSearchResult(result))
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                    super.onScanFailed(errorCode)
                    strategy.logger.tag("BLE Search").d("scan failed", errorCode)
                    // The platform error code is kept inside ScanFailed; the error ends the
                    // flowable, which also runs the cancellable registered below.
                    emitter.onError(BluetoothException.ScanFailed(errorCode))
                }

                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    super.onScanResult(callbackType, result)
                    strategy.logger.tag("BLE Search").d("single scan result found", result)
                    emitter.onNext(strategy.toSearchResult(result))
                }
            }
            scanner.startScan(strategy.bleFilters, strategy.scanSettings, scanCallback)
            // Disposal stops the scan using the same callback instance that was passed to
            // startScan, which is what lets stopScan find it.
            emitter.setCancellable { stopScanIfEnabled(strategy, scanner, scanCallback) }
        }

        private fun stopScanIfEnabled(strategy: BLESearchStrategy, scanner: BluetoothLeScanner, callback: ScanCallback) {
            // stopScan is skipped whenever the adapter is not in STATE_ON, for example while it is
            // turning off.
            if (strategy.adapter.state == BluetoothAdapter.STATE_ON) {
                scanner.stopScan(callback)
            }
        }

        /**
         * Adds nothing beyond scanAllDevices.
         */
        private fun startInfiniteScan(scanner: BluetoothLeScanner, strategy: BLESearchStrategy, emitter: FlowableEmitter<SearchResult>) {
            scanAllDevices(scanner, strategy, emitter)
        }
    }
}
