/*
 * Runs an emissions readiness scan through a selected sensor and exposes its progress as LiveData
 * state plus one-shot events. State starts at AwaitingUserAction; sensorSelected posts Scanning
 * and launches a coroutine on the IO dispatcher that connects, collects the scan flow, keeps only
 * its last result and maps it to Complete or ScanFailed. Bluetooth and vehicle-communication
 * exceptions become ScanFailed reasons, and a disabled adapter or missing permission also posts an
 * Event, which clearEvent resets to null. Every update goes through postValue, so it can be made
 * from the background coroutine.
 */
package com.jalrirel.android.emissionsprecheck.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.lastOrNull
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface EmissionsPrecheckViewModel {
    val stateLiveData: LiveData<State>
    val eventLD: LiveData<Event?>

    fun resetState()
    fun sensorSelected(localSensor: LocalSensor)
    fun clearEvent()

    /**
     * Events are kept apart from State so a prompt can be consumed and cleared without changing
     * the displayed state.
     */
    sealed class Event {
        data object ScanFailedBluetoothTurnedOffEvent : Event()
        data object ScanFailedGetPermissionsEvent : Event()
    }

    sealed class State {
        data object AwaitingUserAction : State()
        data object Scanning : State()
        data class Complete(
            val emissionsResults: List<EmissionsResult>
        ) : State() {
            enum class ReadinessState {
                ALL_SYSTEMS_READY,
                TEST_UNAVAILABLE,
                SOME_SYSTEMS_NOT_READY
            }

            /**
             * Recomputed on each access. Example: [UNAVAILABLE, FAIL] is not all UNAVAILABLE but
             * has a FAIL, so it gives SOME_SYSTEMS_NOT_READY; [UNAVAILABLE, UNAVAILABLE] gives
             * TEST_UNAVAILABLE.
             */
            val readinessState: ReadinessState
                get() = emissionsResults.toReadinessState()


            /**
             * The unavailable check runs before the failure check, so a list made only of
             * UNAVAILABLE outcomes never reaches anyTestFailed.
             */
            private fun List<EmissionsResult>.toReadinessState(): ReadinessState {
                return if (this.emissionsTestNotSupported()) {
                    ReadinessState.TEST_UNAVAILABLE
                } else if (this.anyTestFailed()) {
                    ReadinessState.SOME_SYSTEMS_NOT_READY
                } else ReadinessState.ALL_SYSTEMS_READY
            }

            private fun List<EmissionsResult>.anyTestFailed(): Boolean {
                return this.any { it.outcome == EmissionsResult.EmissionsOutcome.FAIL }
            }

            /**
             * all returns true on an empty list, so an empty result list is reported as
             * TEST_UNAVAILABLE.
             */
            private fun List<EmissionsResult>.emissionsTestNotSupported(): Boolean {
                return this.all { it.outcome == EmissionsResult.EmissionsOutcome.UNAVAILABLE }
            }
        }

        data class ScanFailed(
            val reason: ScanFailedReason
        ) : State() {
            enum class ScanFailedReason {
                SENSOR_NOT_FOUND,
                NO_PERMISSION,
                BLUETOOTH_TURNED_OFF,
                BLUETOOTH_NOT_SUPPORTED,
                BLUETOOTH_OTHER,
                ERROR_WHILE_SCANNING_VEHICLE
            }
        }
    }

    class Impl(
        private val scanClient: VehicleScanClient
    ) : ViewModel(), EmissionsPrecheckViewModel {
        private val mutableStateLD = MutableLiveData<State>(State.AwaitingUserAction)
        private val mutableEventLD = MutableLiveData<Event?>()

        /**
         * Holds only the latest scan; it is cancelled when the state is reset or another sensor is
         * selected.
         */
        private var scanJob: Job? = null

        override val eventLD: LiveData<Event?>
            get() = mutableEventLD

        override val stateLiveData: LiveData<State>
            get() = mutableStateLD

        override fun resetState() {
            scanJob?.cancel()
            setState(State.AwaitingUserAction)
        }

        override fun sensorSelected(localSensor: LocalSensor) {
            // Scanning is posted before any earlier job is cancelled and the new one is launched.
            setState(State.Scanning)
            scanJob?.cancel()
            // The scan runs on the IO dispatcher, which is why setState and setEvent use postValue
            // rather than setValue.
            scanJob = viewModelScope.launch(Dispatchers.IO) {
                attemptConnectAndScan(localSensor)
            }
        }

        override fun clearEvent() {
            // Posting null marks the current event as handled, so observers receive null instead
            // of the same prompt again.
            mutableEventLD.postValue(null)
        }

        private fun setEvent(event: Event?) {
            mutableEventLD.postValue(event)
        }

        private fun setState(state: State) {
            mutableStateLD.postValue(state)
        }

        // Connects to the sensor, runs the emissions scan and publishes the resulting state.
        private suspend fun attemptConnectAndScan(localSensor: LocalSensor) {
            try {
                // When no connection is made, the method returns early; setState returns Unit, so
                // it can serve as the return value.
                val diagnosticInterface = scanClient.attemptSensorConnection(localSensor)
                    ?: return setState(State.ScanFailed(State.ScanFailed.ScanFailedReason.SENSOR_NOT_FOUND))
                // A null from lastOrNull() is reported as ERROR_WHILE_SCANNING_VEHICLE, the same as an
                // Error result.
                val scanResult =
                    EmissionsPrecheckScan()
                        .getFlow(diagnosticInterface)
                        .lastOrNull()
                        ?.toNextState()
                        ?: State.ScanFailed(State.ScanFailed.ScanFailedReason.ERROR_WHILE_SCANNING_VEHICLE)

                setState(scanResult)
            } catch (e: BluetoothException) {
                setState(e.toNextState())
            } catch (e: VehicleCommunicationException) {
                setState(
                    State.ScanFailed(State.ScanFailed.ScanFailedReason.ERROR_WHILE_SCANNING_VEHICLE)
                )
            }
        }

        /**
         * Success keeps its result list for the Complete state; Error becomes
         * ERROR_WHILE_SCANNING_VEHICLE.
         */
        private fun EmissionsPrecheckScan.EmissionsScanResult.toNextState(): State {
            return when (this) {
                is EmissionsPrecheckScan.EmissionsScanResult.Success -> State.Complete(
                    emissionsResults = results
                )

                is EmissionsPrecheckScan.EmissionsScanResult.Error -> State.ScanFailed(
                    State.ScanFailed.ScanFailedReason.ERROR_WHILE_SCANNING_VEHICLE
                )
            }
        }

        /**
         * apply posts the event as a side effect and returns the enum unchanged; only Disabled and
         * NoPermission post an event, and ScanFailed and TroubleConnecting both map to
         * BLUETOOTH_OTHER.
         */
        private fun BluetoothException.toScanFailedReason(): State.ScanFailed.ScanFailedReason {
            return when (this) {
                BluetoothException.Disabled -> State.ScanFailed.ScanFailedReason.BLUETOOTH_TURNED_OFF.apply {
                    setEvent(Event.ScanFailedBluetoothTurnedOffEvent)
                }

                BluetoothException.NoPermission -> State.ScanFailed.ScanFailedReason.NO_PERMISSION.apply {
                    setEvent(Event.ScanFailedGetPermissionsEvent)
                }

                BluetoothException.Unavailable -> State.ScanFailed.ScanFailedReason.BLUETOOTH_NOT_SUPPORTED
                is BluetoothException.ScanFailed -> State.ScanFailed.ScanFailedReason.BLUETOOTH_OTHER
                is BluetoothException.TroubleConnecting -> State.ScanFailed.ScanFailedReason.BLUETOOTH_OTHER
            }
        }

        /**
         * Calls toScanFailedReason, so for Disabled and NoPermission an event is posted before the
         * failed state is returned.
         */
        private fun BluetoothException.toNextState(): State.ScanFailed {
            return State.ScanFailed(toScanFailedReason())
        }
    }
}
