/*
 * Drives a screen that searches for nearby Bluetooth sensors not yet registered for the current
 * user and device, and publishes the result as a State. Every public callback except
 * onScanningStopped goes through startScan. startScan asks for location permission, loads the
 * already registered sensors, and then subscribes to stateStream. stateStream follows the
 * Bluetooth power flag and sends each scanned set of hardware sensors through logging, filtering
 * and state-building transformers. scanGeneration drops async work that a newer start or stop has
 * replaced, and searchProcessTracker holds the live subscription.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionResponse
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.sensor.SensorService
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensor.models.DiscoveredSensor
import com.jalrirel.android.sensor.ui.addsensor.internal.SelectNewSensorViewModel.State.*
import com.jalrirel.android.session.Session
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

interface SelectNewSensorViewModel: Stateful<SelectNewSensorViewModel.State> {
    fun onBluetoothEnabled()
    fun onRetryRequestPermission()
    fun onScanningStarted()
    fun onScanningStopped()
    fun retryScanFromFailure()

    /**
     * NoneInRange starts with passedTimeout false and becomes true only after 20 seconds in which
     * every scanned set is empty after filtering. OneInRange and MultipleInRange are emitted again
     * on each signal-strength reading.
     */
    sealed class State {
        object BluetoothDisabled: State()
        object ScanFailure: State()
        data class NoPermission(val permissionResponse: PermissionResponse): State()
        data class OneInRange(val sensor: DiscoveredSensor): State()
        data class NoneInRange(val passedTimeout: Boolean): State()
        data class MultipleInRange(val sensors: List<DiscoveredSensor>): State()
    }

    class Impl(
            private val session: Session,
            private val sensorService: SensorService,
            private val apiSensorRepo: ApiSensorRepository,
            private val engagementEventService: AddSensorEngagement,
            private val permissionRequester: PermissionRequester,
            private val logger: Logger
    ): ViewModel(), SelectNewSensorViewModel, StatefulViewModel<State> by StatefulViewModel() {

        private val deviceId get() = session.deviceUniqueId
        private val userId get() = session.userId
        private val searchProcessTracker = ProcessTracker()
        /**
         * Reset each time the scan stream is subscribed. track measures time to detection from
         * this value.
         */
        private var scanStartTime: Long = System.currentTimeMillis()
        /**
         * Addresses already reported to engagement tracking in the current scan subscription, so
         * each sensor is reported once. Cleared on resubscribe.
         */
        private val inRange = mutableSetOf<String>()
        /**
         * Raised by startScan and onScanningStopped. A coroutine keeps the value it started with
         * and gives up after a suspension if the field has moved on.
         */
        private var scanGeneration = 0

        private fun logExistingSensors(existingSensors: List<ApiSensor>) {
            val existingData = existingSensors.map { listOf(it.macAddress, it.deviceUniqueId) }
            logger.i("existing sensors in range: $existingData")
        }

        private fun startScan() {
            // Shows the searching state at once, before the permission prompt or the repository
            // call finishes.
            setState(State.NoneInRange(false))
            val scanId = ++scanGeneration

            launch {
                val permissionFlow = permissionRequester.request(PermissionStrings.location)
                // If startScan runs twice, the first coroutine gets id 1 and the second gets id 2.
                // When the first resumes, it sees 2 and stops, so the older request never sets
                // state.
                if (scanId != scanGeneration) return@launch
                if (!permissionFlow.isPermitted) return@launch setState(State.NoPermission(permissionFlow))
                // A failed lookup counts as no registered sensors, so every sensor in range is
                // offered as new.
                val existingApiSensors: List<ApiSensor> = apiSensorRepo.getSensors(userId, deviceId).valueIfSuccessful ?: emptyList()
                logExistingSensors(existingApiSensors)
                if (scanId != scanGeneration) return@launch
                // Stops the previous subscription before adding a new one, so only one stream sets
                // state at a time.
                searchProcessTracker.stop()
                // A stream error becomes ScanFailure. retryScanFromFailure starts over from
                // permission.
                stateStream(sensorService, existingApiSensors)
                    .subscribe(
                            ::setState,
                            { setState(State.ScanFailure) }
                    ).run(searchProcessTracker::addDisposable)
            }}

        private fun stateStream(service: SensorService, existingApiSensors: List<ApiSensor>): Flowable<State> {
            // switchMap drops the running scan when power turns off and emits BluetoothDisabled.
            // Each power-on builds a new scan chain with fresh transformers.
            return service.isPoweredOn().switchMap {
                if (!it) return@switchMap Flowable.just(BluetoothDisabled as State)

                return@switchMap service.continuousScanForSensorsInRange()
                        .compose(LoggingPreTransformer(logger))
                        .compose(SensorStateTransformer(existingApiSensors))
                        .compose(LoggingPostTransformer(logger))
                        .doOnSubscribe {
                            // Runs on every power-on resubscription, so timing and the reported
                            // set restart after Bluetooth is toggled.
                            scanStartTime = System.currentTimeMillis()
                            inRange.clear()
                        }
                        .doOnNext {
                            when (it) {
                                is OneInRange -> track(it.sensor)
                                is MultipleInRange -> it.sensors.forEach(::track)
                                else -> {}
                            }
                        }
            }
        }

        private fun track(sensor: DiscoveredSensor) {
            if (inRange.contains(sensor.address)) return
            inRange.add(sensor.address)
            // Whole seconds, truncated: 2500 ms gives 2.
            val timeToRange = (System.currentTimeMillis() - scanStartTime) / 1000
            // The first distinct sensor reports a count of 1, the second reports 2, and so on.
            engagementEventService.detectedSensorInRange(inRange.size, sensor.rssi, timeToRange.toInt())
        }

        override fun close() {
            searchProcessTracker.stop()
            super.close()
        }

        override fun onBluetoothEnabled() {
            startScan()
        }

        override fun onRetryRequestPermission() {
            // Only acts while the permission state is showing, so a late tap does not restart a
            // scan that is already running.
            if (currentState !is NoPermission) return
            startScan()
        }

        override fun onScanningStarted() {
            startScan()
        }

        override fun onScanningStopped() {
            // Raising the generation also stops a coroutine still waiting on permission or the
            // repository from subscribing later.
            scanGeneration++
            searchProcessTracker.stop()
        }

        override fun retryScanFromFailure() {
            startScan()
        }

        /**
         * Passes each set through unchanged. It logs each hardware address only the first time
         * this instance sees it.
         */
        class LoggingPreTransformer(private val logger: Logger): FlowableTransformer<Set<HardwareSensor>, Set<HardwareSensor>> {

            private val loggedAddresses = mutableListOf<String>()

            private fun logSensors(sensors: Set<HardwareSensor>): Set<HardwareSensor> {
                sensors.forEach(::log)
                return sensors
            }

            private fun log(sensor: HardwareSensor) {
                if (loggedAddresses.contains(sensor.address)) return
                logger.i("hardware sensor found: ${sensor.address}")
                loggedAddresses.add(sensor.address)
            }

            override fun apply(upstream: Flowable<Set<HardwareSensor>>): Publisher<Set<HardwareSensor>> {
                return upstream.map(::logSensors)
            }
        }

        /**
         * Logs, once per address, the sensors left after registered ones are removed. States pass
         * through unchanged.
         */
        class LoggingPostTransformer(private val logger: Logger): FlowableTransformer<State, State> {

            private val loggedAddresses = mutableListOf<String>()

            private fun logFilteredState(state: State): State {
                when (state) {
                    is MultipleInRange -> state.sensors.forEach(::log)
                    is OneInRange -> log(state.sensor)
                    else -> {}
                }
                return state
            }

            private fun log(sensor: DiscoveredSensor) {
                if (loggedAddresses.contains(sensor.address)) return
                logger.i("after filtering: ${sensor.address}")
                loggedAddresses.add(sensor.address)
            }

            override fun apply(upstream: Flowable<State>): Publisher<State> {
                return upstream.map(::logFilteredState)
            }
        }

        /**
         * Turns each scanned set into a stream of states. The stream depends on how many
         * unregistered sensors the set holds.
         */
        class SensorStateTransformer(val existingApiSensors: List<ApiSensor>) : FlowableTransformer<Set<HardwareSensor>, State> {

            private fun excludingExisting(upstream: Flowable<Set<HardwareSensor>>): Flowable<List<HardwareSensor>> {
                return upstream.map {
                    // A sensor counts as registered only when its address exactly equals a stored
                    // macAddress.
                    val newSensors = it.filter { hardwareSensor ->
                        existingApiSensors.none { existingSensor -> existingSensor.macAddress == hardwareSensor.address }
                    }
                    return@map newSensors
                }
            }

            private fun noSensors(): Flowable<State> {
                // Emits NoneInRange(false) at once and NoneInRange(true) after 20 000 ms. The
                // timer starts over with each new empty set, because switchMap replaces the
                // previous inner stream.
                return Flowable.timer(20000, TimeUnit.MILLISECONDS)
                        .map { NoneInRange(true) as State }
                        .startWith(NoneInRange(false))
            }

            private fun oneSensor(first: HardwareSensor): Flowable<State> {
                // Emits a new OneInRange for each signal-strength value that sensor reports.
                return first.rssi
                        .map { rssi -> OneInRange(DiscoveredSensor(first.name, first.address, rssi)) }
            }

            private fun multipleSensors(sensors: List<HardwareSensor>): Flowable<State> {
                val sensorList = sensors.map { sensor ->
                    sensor.rssi.map { rssi -> DiscoveredSensor(sensor.name, sensor.address, rssi) }
                }
                // Emits nothing until every sensor has reported a strength. After that, each new
                // reading emits the full list, in input order.
                return Flowable.combineLatest(
                        sensorList,
                        { data -> MultipleInRange(data.map { it as DiscoveredSensor }) },
                        Flowable.bufferSize()
                ) as Flowable<State>
            }

            private fun toStateStream(list: List<HardwareSensor>): Flowable<State> {
                return when {
                    list.isEmpty() -> noSensors()
                    // One new sensor follows its own readings, and three sensors are combined. Ten
                    // seconds of empty sets ends with NoneInRange(false) and no timeout yet.
                    list.size == 1 -> oneSensor(list.first())
                    else -> multipleSensors(list)
                }
            }

            override fun apply(upstream: Flowable<Set<HardwareSensor>>): Publisher<State> {
                // Every new set of hardware sensors starts its own state stream; switchMap keeps
                // only the latest of these inner streams.
                return excludingExisting(upstream).switchMap(::toStateStream)
            }
        }
    }
}
