/*
 * Turns a stream of Bluetooth search results into hardware sensors, at most one per device, and
 * reports whether the adapter is powered on. A scan first checks for an adapter and location
 * permission, then waits for the adapter to settle, and subscribes upstream only if it is on.
 * Every result pushes its RSSI into a per-device subject, and the first result for a device goes
 * to the connect strategy together with that subject. Power state is re-checked every 500 ms.
 */
package com.jalrirel.android.sensor.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import com.jalrirel.android.extensions.filterNotNull
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.models.Optional
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.sensor.SensorService

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

class BluetoothSensorService(
    private val searchStrategy: SearchStrategy,
    private val connectStrategy: ConnectStrategy,
    private val permissionChecker: PermissionChecker,
    private val logger: Logger
) : SensorService {

    /**
     * Holds per-scan state: the RSSI subject map and the logged-device set start empty for each
     * new instance.
     */
    inner class SetupScan : FlowableTransformer<SearchStrategy.SearchResult, HardwareSensor> {
        private val rssiStreams = mutableMapOf<BluetoothDevice, PublishSubject<Short>>()
        private val loggedDevices = mutableSetOf<BluetoothDevice>()

        @SuppressLint("MissingPermission")
        override fun apply(upstream: Flowable<SearchStrategy.SearchResult>): Publisher<HardwareSensor> {
            // These checks run when the transformer is applied, so a missing adapter or permission
            // fails at once without subscribing upstream.
            if (adapter == null)
                return Flowable.error(BluetoothException.Unavailable)
            if (!permissionChecker.hasPermission(PermissionStrings.location))
                return Flowable.error(BluetoothException.NoPermission)

            return awaitAdapterStateChange(adapter)
                    .concatMap { poweredOn ->
                        if (!poweredOn) Flowable.error<SearchStrategy.SearchResult>(BluetoothException.Disabled) else upstream
                    }
                    .doOnNext(this::logDevice)
                    .doOnNext(this::fetchRssiStream)
                    // Each device yields a single sensor; later results only feed its RSSI stream
                    .distinct { it.device }
                    .onBackpressureBuffer()
                    .map {
                        // fetchRssiStream runs before distinct, so the subject already exists here
                        // and getRssiStream does not throw, and repeat results keep feeding it.
                        Optional.of(connectStrategy.createHardwareSensor(it, getRssiStream(it.device)))
                    }
                    .filterNotNull()
        }

        private fun fetchRssiStream(searchResult: SearchStrategy.SearchResult) {
            // The subject is created the first time a device is seen; a result without an RSSI
            // registers the device but emits nothing.
            val publishSubject = rssiStreams.getOrPut(searchResult.device, { PublishSubject.create() })
            searchResult.rssi?.let { publishSubject.onNext(it) }
        }

        private fun getRssiStream(device: BluetoothDevice): Flowable<Short> {
            // PublishSubject does not replay, so readings sent before a subscriber attaches are
            // lost; LATEST keeps only the newest reading for a slow subscriber.
            return rssiStreams[device]?.toFlowable(BackpressureStrategy.LATEST)
                    ?: throw IllegalStateException()
        }

        private fun logDevice(searchResult: SearchStrategy.SearchResult) {
            // Logs a device once per scan, however many results it produces.
            if (searchResult.device !in loggedDevices) {
                logger.d("Found device", searchResult.device.name, "//", searchResult.device.address, "rssi", searchResult.rssi)
                loggedDevices += searchResult.device
            }
        }
    }

    // Emits whether the adapter is on, polling while it is switching state
    @SuppressLint("MissingPermission")
    private fun awaitAdapterStateChange(adapter: BluetoothAdapter): Flowable<Boolean> {
        // The state is read once per call; the transitional branch calls this method again to
        // re-read it.
        val currentState = adapter.state

        return when (currentState) {
            BluetoothAdapter.STATE_OFF -> Flowable.just(false)

            // For example, if the adapter is TURNING_ON and reaches ON after 1.2 s, checks run at
            // 500, 1000 and 1500 ms, and the last one emits true; take(1) stops after that single
            // answer.
            BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_TURNING_OFF -> {
                Flowable.timer(500, TimeUnit.MILLISECONDS)
                        .concatMap { awaitAdapterStateChange(adapter) }
                        .take(1)
            }

            BluetoothAdapter.STATE_ON -> Flowable.just(true)

            else -> Flowable.error(IllegalArgumentException("Invalid BluetoothAdapter state $currentState"))
        }
    }

    override fun isPoweredOn(): Flowable<Boolean> {
        // switchMap drops a pending check when the next tick arrives, so while the adapter is
        // switching a check may be cancelled before it answers; distinctUntilChanged passes on
        // only changes.
        return if (adapter == null) Flowable.error(BluetoothException.Unavailable)
        else Flowable.interval(500, TimeUnit.MILLISECONDS)
                .switchMap { awaitAdapterStateChange(adapter) }
                .distinctUntilChanged()
    }

    /**
     * Null on devices without Bluetooth; it is set during construction, before any method can use
     * it.
     */
    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /**
     * A fresh SetupScan per call keeps RSSI subjects and logged devices separate between scans.
     */
    override fun singleScanForSensorsInRange(): Flowable<HardwareSensor> {
        return searchStrategy.infiniteScanForAllDevices()
                .compose(SetupScan())
    }

    companion object
}
