/*
 * Drives a screen that lists the user's registered sensors that a Bluetooth scan currently finds
 * in range. startScan asks for location permission, loads the user's sensors and each one's
 * last-seen record, then subscribes to a stream that turns the radio's power state and scan
 * results into State values. A generation counter discards scans that a newer start or a stop has
 * superseded, and the process tracker holds the live subscription so it can be cancelled.
 * SensorStateTransformer turns each scanned set into Showing states whose items update as their
 * signal strengths change.
 */
package com.jalrirel.android.sensor.ui.selectsensor

import com.jalrirel.android.addsensor.AddSensorResult
import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionResponse
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.sensor.SensorService
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensorlastseen.LastSeenRepository
import com.jalrirel.android.sensorlastseen.SensorLastSeen
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

interface SelectSensorInRangeViewModel : Stateful<SelectSensorInRangeViewModel.State> {
    sealed class State {
        /**
         * othersInRange is true when the scan sees at least one device whose address matches none
         * of the user's sensors.
         */
        data class Showing(val sensorsInRange: List<SensorInRange>, val othersInRange: Boolean) :
            State()

        data class NoPermission(val permissionResponse: PermissionResponse) : State()
        object ScanFailure : State()
        object BluetoothDisabled : State()
    }

    data class SensorInRange(
        val apiSensor: ApiSensor,
        val rssi: Short,
        val lastSeenResult: SensorLastSeen?
    )

    fun retryFromScanFailure()
    fun startSensorAdd()
    fun onRetryRequestPermission()
    fun onBluetoothEnabled()
    fun onScanningStarted()
    fun onScanningStopped()

    class Impl(
        val userId: Int,
        val deviceUniqueId: String,
        val permissionRequester: PermissionRequester,
        val apiSensorRepo: ApiSensorRepository,
        val lastSeenRepository: LastSeenRepository,
        val sensorService: SensorService,
        private val addSensorUtil: AddSensorUtil
    ) : ViewModel(), SelectSensorInRangeViewModel,
        StatefulViewModel<State> by StatefulViewModel()
    {
        /**
         * Each call resets the screen to an empty Showing state and bumps scanGeneration. The
         * checks after each suspending step drop the work if another start or a stop happened
         * meanwhile, so an older scan never overwrites state or adds a second subscription.
         */
        private fun startScan() {
            setState(State.Showing(emptyList(), false))
            val scanId = ++scanGeneration
            launch {
                val permissionResponse = this@Impl.permissionRequester.request(PermissionStrings.getLocation())
                if (scanId != scanGeneration) return@launch
                if (!permissionResponse.isPermitted) {
                    setState(State.NoPermission(permissionResponse))
                    return@launch
                }
                val sensorResult = apiSensorRepo.getSensors(userId, deviceUniqueId)
                // A failed sensor fetch is treated as no sensors, so the screen still shows an
                // empty list, with othersInRange true if any device is seen.
                val sensors = sensorResult.valueIfSuccessful ?: emptyList()
                val existingMap = mutableMapOf<ApiSensor, SensorLastSeen?>()
                sensors.forEach { sensor ->
                    val lastSeenResult = lastSeenRepository.getLastSeenForSensor(sensor.id)
                    existingMap[sensor] = lastSeenResult.valueIfAvailable
                }
                if (scanId != scanGeneration) return@launch

                // Stopping the tracker before subscribing cancels any earlier scan subscription,
                // so one stream at a time feeds setState. Any error from the stream becomes
                // ScanFailure.
                searchProcessTracker.stop()
                stateStream(sensorService, existingMap)
                    .subscribe({ state -> setState(state) }, { setState(State.ScanFailure) })
                    .also(searchProcessTracker::addDisposable)
            }
        }

        class SensorStateTransformer(
            private val existingSensors: Map<ApiSensor, SensorLastSeen?>
        ) : FlowableTransformer<Set<HardwareSensor>, State> {
            /**
             * Matches a device to a known sensor by comparing the sensor's MAC address with the
             * device address, taking the first match. It returns null for unknown devices, which
             * are then left out of the list.
             */
            private fun HardwareSensor.getSensorItemStream(): Flowable<SensorInRange>? {
                val entry = existingSensors.entries.find { (sensor, _) ->
                    sensor.macAddress == this.address
                } ?: return null
                val (sensor, lastSeenResult) = entry
                return rssi.map { SensorInRange(sensor, it, lastSeenResult) }
            }

            private fun getStream(set: Set<HardwareSensor>): Flowable<State.Showing> {
                // True when a sensor in range is not one of the known sensors
                val hasOthers = set.any { !matchesExisting(it) }
                val itemStreams = set.mapNotNull { it.getSensorItemStream() }

                if (itemStreams.isEmpty()) {
                    return Flowable.just(State.Showing(emptyList(), hasOthers))
                }

                // combineLatest emits only once every item stream has given at least one rssi
                // value, then re-emits on each change. For example, with two known sensors nothing
                // is listed until both have reported a signal. Items arrive untyped, hence the
                // cast.
                return Flowable.combineLatest(itemStreams) { items ->
                    val sensorItems: List<SensorInRange> = items.map { item -> item as SensorInRange }
                    State.Showing(sensorItems, hasOthers)
                }

            }

            private fun matchesExisting(sensor: HardwareSensor): Boolean {
                return existingSensors.keys.any { it.macAddress == sensor.address }
            }

            override fun apply(upstream: Flowable<Set<HardwareSensor>>): Publisher<State> {
                // switchMap drops the previous set's rssi streams whenever a new set arrives.
                return upstream.switchMap { getStream(it) }
            }
        }

        val searchProcessTracker = ProcessTracker()
        /**
         * Incremented by every startScan and by onScanningStopped. In-flight launches compare
         * their captured value with it to detect being superseded.
         */
        private var scanGeneration = 0

        override fun close() {
            searchProcessTracker.stop()
            super.close()
        }

        override fun onBluetoothEnabled() {
            startScan()
        }
        override fun onRetryRequestPermission() {
            // Only retries from the NoPermission state; in any other state the call does nothing.
            if(currentState !is State.NoPermission) return
            startScan()
        }
        override fun onScanningStarted() { startScan() }
        /**
         * Bumping the generation makes any in-flight startScan coroutine quit before it
         * subscribes.
         */
        override fun onScanningStopped() { scanGeneration++; searchProcessTracker.stop() }

        fun stateStream(sensorService: SensorService, existingMap: Map<ApiSensor, SensorLastSeen?>): Flowable<State> {
            // When the radio switches off, switchMap cancels the scan and emits BluetoothDisabled.
            // When it switches back on, a new continuous scan starts with the same known-sensor
            // map.
            return sensorService.isPoweredOn()
                .switchMap { isPoweredOn ->
                    if (!isPoweredOn) {
                        Flowable.just<State>(State.BluetoothDisabled)
                    } else {
                        sensorService.continuousScanForSensorsInRange()
                            .compose(SensorStateTransformer(existingMap))
                    }
                }
        }

        override fun retryFromScanFailure() {
            startScan()
        }

        override fun startSensorAdd() {
            launch {
                // The scan restarts only when the add flow reports a sensor was added, so the new
                // sensor is fetched and can be matched.
                if (addSensorUtil.start(AddSensorUtil.Request(SensorAddFlow.SCAN, null)) is AddSensorResult.SensorAdded) {
                    startScan()
                }
            }
        }
    }
}
