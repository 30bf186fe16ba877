/*
 * Finds classic Bluetooth devices by running repeated adapter discoveries and emitting each found
 * device as a search result. Each scan wires its emitter into the shared receiver's callbacks,
 * starts discovery and completes when discovery finishes; infiniteScanForAllDevices chains scans
 * one after another. Events only arrive while the receiver is registered, between
 * onApplicationStarted and onApplicationStopped.
 */
package com.jalrirel.android.sensor.bluetooth.classic

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.bluetooth.SearchStrategy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ClassicSearchStrategy(
    applicationContext: Context,
    logger: Logger
) : SearchStrategy, ApplicationLifecycleBound {

    private val logger = logger.tag("ClassicSearchStrategy")

    /**
     * Null on hardware without Bluetooth, which makes every scan fail with
     * BluetoothException.Unavailable.
     */
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    private val bluetoothBroadcastReceiver = BluetoothBroadcastReceiver(logger, applicationContext)

    /**
     * Runs a single discovery, emitting found devices and completing once discovery finishes.
     */
    @SuppressLint("MissingPermission")
    private fun scan(): Flowable<SearchStrategy.SearchResult> = Flowable.create({ emitter ->
        logger.i("scan started")

        val adapter = adapter

        if (adapter == null) {
            emitter.onError(BluetoothException.Unavailable)
            return@create
        }

        // Stops any discovery already running so startDiscovery begins a new cycle; that
        // discovery's finished broadcast may still arrive and is ignored by the start check below.
        adapter.cancelDiscovery()

        bluetoothBroadcastReceiver.deviceDiscoveredCallback = { result: SearchStrategy.SearchResult ->
            emitter.onNext(result)
        }

        // A stop only completes the scan once a start has been seen, so the scan is one-shot.
        var hasSeenStart = false

        bluetoothBroadcastReceiver.scanChangeCallback = { scanning ->
            logger.d("scan state changed", scanning, hasSeenStart)
            if (scanning && !hasSeenStart) {
                hasSeenStart = true
            } else if (!scanning && hasSeenStart) {
                logger.d("completing scan")
                emitter.onComplete()
            }
        }

        adapter.startDiscovery()

        // RxJava also runs this after onComplete, so the receiver's slots are freed and discovery
        // stopped before the next scan.
        emitter.setCancellable {
            logger.d("scan canceled")
            bluetoothBroadcastReceiver.deviceDiscoveredCallback = null
            bluetoothBroadcastReceiver.scanChangeCallback = null
            adapter.cancelDiscovery()
        }
    }, BackpressureStrategy.BUFFER)

    /**
     * Infinitely scans for *any* new devices, emitting them as they are found.
     */
    override fun infiniteScanForAllDevices(): Flowable<SearchStrategy.SearchResult> =
        Flowable.range(0, Int.MAX_VALUE).concatMap({ scan() }, 2).share()

    override fun onApplicationStarted() {
        bluetoothBroadcastReceiver.register()
    }

    override fun onApplicationStopped() {
        bluetoothBroadcastReceiver.unregister()
    }
}
