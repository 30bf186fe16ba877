/*
 * Runs a timed Bluetooth scan, matches each found device against the user's saved sensors by MAC
 * address, and reports the outcome for a dialog through two LiveData streams. resolveSensor
 * cancels any earlier scan, posts Searching, snapshots the saved sensors and collects the scan
 * flow on the IO dispatcher for at most seven seconds. When only one sensor is saved and it is
 * seen, a OneOwnedInRange event is posted at once. Otherwise the matches gathered up to the
 * timeout decide between NoneInRange, OthersInRange, MultiOwnedInRange and the event.
 * switchToBluetoothClassic saves the transport preference and restarts the search.
 */
package com.jalrirel.android.scanprep.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackBluetoothMode
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.scanprep.internal.ResolveSensorDialogViewModel.SensorSearchState.SearchSensorResult
import com.jalrirel.android.sensor.SearchResultFlowProvider
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import com.jalrirel.android.sensor.setUserPrefersBle
import com.jalrirel.android.sensor.setUserPrefersBluetoothClassic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.time.Instant
import kotlin.time.Duration.Companion.seconds

class ResolveSensorDialogViewModel(
    private val repo: ApiSensorRepository,
    private val searchResultFlow: SearchResultFlowProvider,
    private val persistenceService: PersistenceService,
    private val mixpanel: Mixpanel,
    private val debugModeConfigStore: DebugModeConfigStore,
) : ViewModel() {

    /**
     * Holds the running scan coroutine so that dismissal, a restart or the one-sensor shortcut can
     * cancel it.
     */
    private var sensorSearchJob: Job? = null

    private val mutableSensorsInRangeLD = MutableLiveData<SensorSearchState>()
    /**
     * Nullable so that clearEvent can reset it after the event has been handled.
     */
    private val mutableEventLD = MutableLiveData<SensorSearchStateEvent?>()

    val eventLD: LiveData<SensorSearchStateEvent?>
        get() = mutableEventLD
    val sensorsInRangeStateLD: LiveData<SensorSearchState>
        get() = mutableSensorsInRangeLD

    /**
     * Stops the scan and puts the state back to Searching, so the dialog does not show an old
     * result when it opens again.
     */
    fun onUIDismissed() {
        sensorSearchJob?.cancel()
        setState(SensorSearchState.Searching)
    }

    @Suppress("MagicNumber")
    fun resolveSensor() {
        sensorSearchJob?.cancel()
        setState(SensorSearchState.Searching)
        // Taken once before the scan starts, so sensors saved during the scan are not matched.
        val existingSensors = repo.getSensors()
        var nearbyOwnedSensors: List<SearchSensorResult> = emptyList()
        var othersNearby = false
        // Read once per search. When set, the one-sensor shortcut is skipped, and after the
        // timeout every saved sensor is reported as MultiOwnedInRange, whatever the scan found.
        val multiInRangeOverride = debugModeConfigStore.currentConfig.multiInRange
        sensorSearchJob = viewModelScope.launch(Dispatchers.IO) {
            // The collect does not end by itself. After seven seconds the block is cancelled,
            // returns null, and the selection below uses whatever was gathered.
            withTimeoutOrNull(7.seconds) {
                try {
                    searchResultFlow.getSensorSearchResultFlow().collect { bleScanResult ->
                        val scanResultSensor = existingSensors.firstOrNull { sensor ->
                            sensor.macAddress == bleScanResult.bluetoothDevice.address
                        }?.let {
                            // Name, address, type and discovery time come from the saved sensor
                            // and only the RSSI comes from the scan. A repeated address replaces
                            // its earlier entry below, so each sensor keeps its latest RSSI, and
                            // ascending order puts -70 before -40.
                            SearchSensorResult(
                                name = it.name,
                                rssi = bleScanResult.rssi,
                                address = it.macAddress,
                                discoveredAt = it.discoveredAt,
                                sensorType = it.sensorType,
                            )
                        }
                        // Unmatched devices only set a flag, which matters only if no owned sensor
                        // is found.
                        if (scanResultSensor == null) {
                            othersNearby = true
                            return@collect
                        }
                        // Saves waiting out the full timeout when the user owns exactly one sensor
                        // and it has just been seen.
                        if (oneSensorOwnedNearby(existingSensors, scanResultSensor) && !multiInRangeOverride) {
                            setEvent(SensorSearchStateEvent.OneOwnedInRange(scanResultSensor.toLocalSensor()))
                            //We have found our one sensor. Cancel the scan.
                            sensorSearchJob?.cancel()
                            return@collect
                        }
                        //Sort by RSSI, ascending
                        nearbyOwnedSensors =
                            (nearbyOwnedSensors.filterNot { it.address == scanResultSensor.address } + scanResultSensor)
                                .distinctBy { sensor -> sensor.address }
                                .sortedBy { it.rssi }
                    }
                }catch (bluetoothException:BluetoothException){
                    // A BluetoothException from the flow becomes an error state, and the scan job
                    // is cancelled.
                    setState(SensorSearchState.BluetoothError(bluetoothException))
                    sensorSearchJob?.cancel()
                }
            }
            when {
                multiInRangeOverride -> {
                    // Ignores the scan results and lists the saved sensors as mapSensorsToResults
                    // builds them.
                    setState(SensorSearchState.MultiOwnedInRange(localSensors = mapSensorsToResults(existingSensors)))
                    //The scan has now timed out
                    sensorSearchJob?.cancel()
                }

                // No saved sensor was matched. The choice depends on whether any unmatched device
                // was seen.
                nearbyOwnedSensors.isEmpty() -> {
                    if (othersNearby) {
                        setState(SensorSearchState.OthersInRange)
                    } else {
                        setState(
                            SensorSearchState.NoneInRange(isBluetoothClassic = persistenceService.doesUserPreferBluetoothClassic())
                        )
                    }
                    //The scan has now timed out
                    sensorSearchJob?.cancel()
                }

                // Reached when several sensors are saved but only one was seen, because the
                // single-saved case was already handled during the scan.
                nearbyOwnedSensors.size == 1 -> {
                    nearbyOwnedSensors.firstOrNull()?.let {
                        setEvent(SensorSearchStateEvent.OneOwnedInRange(it.toLocalSensor()))
                    } ?: BluetoothException.TroubleConnecting(Throwable()).let {
                        setState(SensorSearchState.BluetoothError(it))
                    }
                    //The scan has now timed out
                    sensorSearchJob?.cancel()
                }

                else -> {
                    // Two or more owned sensors were seen, passed on in ascending RSSI order.
                    setState(SensorSearchState.MultiOwnedInRange(nearbyOwnedSensors))
                    //The scan has now timed out
                    sensorSearchJob?.cancel()
                }
            }
        }
    }

    /**
     * Records the chosen mode for analytics and stores the preference before restarting.
     * NoneInRange reads that preference back.
     */
    fun switchToBluetoothClassic(isBluetoothClassic: Boolean) {
        mixpanel.trackBluetoothMode(isBluetoothClassic, "sensor search dialog")
        if (isBluetoothClassic) {
            persistenceService.setUserPrefersBluetoothClassic()
        } else {
            persistenceService.setUserPrefersBle()
        }
        resolveSensor()
    }

    fun clearEvent() {
        // Uses postValue like the other setters, so it can be called from any thread.
        mutableEventLD.postValue(null)
    }

    private fun setEvent(event: SensorSearchStateEvent) {
        mutableEventLD.postValue(event)
    }

    /**
     * postValue is needed because the scan runs on the IO dispatcher. Several quick posts may
     * merge, and then only the last is delivered.
     */
    private fun setState(state: SensorSearchState) {
        mutableSensorsInRangeLD.postValue(state)
    }

    /**
     * RSSI comes from sample(index): index 0 gives (0+1)*-50 = -50, and index 1 gives -100.
     */
    private fun mapSensorsToResults(existingSensors: List<LocalSensor>): List<SearchSensorResult> =
        existingSensors.mapIndexed { index, sensor ->
            SearchSensorResult(
                rssi = SearchSensorResult.sample(id = index).rssi,
                sensorType = sensor.sensorType,
                name = sensor.name,
                address = sensor.macAddress,
                discoveredAt = sensor.discoveredAt,
            )
        }

    /**
     * True only when exactly one sensor is saved and its address matches. With two saved sensors
     * it is false even if only one is nearby.
     */
    private fun oneSensorOwnedNearby(
        existingSensors: List<LocalSensor>,
        nearbyOwnedSensor: SearchSensorResult
    ): Boolean = existingSensors.size == 1 && existingSensors.firstOrNull()?.macAddress == nearbyOwnedSensor.address

    /**
     * Dialog states. The single-sensor outcome is not a state here but a SensorSearchStateEvent.
     */
    sealed class SensorSearchState {
        data object Searching : SensorSearchState()
        data class NoneInRange(val isBluetoothClassic: Boolean) : SensorSearchState()
        data class MultiOwnedInRange(val localSensors: List<SearchSensorResult>) : SensorSearchState()
        data object OthersInRange : SensorSearchState()
        data class BluetoothError(val exception: BluetoothException) : SensorSearchState()

        /**
         * Scan match for one saved sensor. The RSSI is nullable.
         */
        class SearchSensorResult(
            val name: String?,
            val rssi: Short?,
            val address: String,
            val discoveredAt: Instant,
            val sensorType: SensorType
        ) {
            companion object {
                /**
                 * For id 3 this gives the name "Sensor 3", the address "33:33" and an RSSI of
                 * (3+1)*-50 = -200.
                 */
                fun sample(id: Int, withName: Boolean = true): SearchSensorResult = SearchSensorResult(
                    name = if (withName) "Sensor $id" else null,
                    address = "$id$id:$id$id",
                    discoveredAt = Instant.now(),
                    rssi = ((id + 1) * -50).toShort(),
                    sensorType = SensorType.FIXD_1
                )
            }

            /**
             * Drops the RSSI and keeps only the fields LocalSensor takes.
             */
            fun toLocalSensor(): LocalSensor = LocalSensor(
                name = name,
                macAddress = address,
                discoveredAt = discoveredAt,
                sensorType = sensorType,
            )
        }
    }

    /**
     * Kept apart from the state stream and cleared by clearEvent, so it can be handled once.
     */
    sealed class SensorSearchStateEvent {
        data class OneOwnedInRange(val localSensor: LocalSensor) : SensorSearchStateEvent()
    }
}
