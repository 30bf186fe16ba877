/*
 * Drives an emissions precheck screen through a sealed set of states published as LiveData. A tap
 * only moves to sensor resolution; choosing a sensor starts a coroutine that connects, runs the
 * precheck scan flow to its final value, and maps that value or a Bluetooth error to a terminal
 * state. A Complete state then reduces its per-test results to one readiness verdict.
 */
package com.jalrirel.android.emissions.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.sensor.VehicleScanClient

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

internal interface EmissionsPrecheckViewModel {

    sealed class State {
        object AwaitingUserAction : State()
        object ResolvingSensorToScanWith : State()
        object Scanning : State()
        data class ScanFailed(
            val reason: ScanFailedReason
        ) : State() {
            enum class ScanFailedReason {
                SENSOR_NOT_FOUND,
                NO_PERMISSION,
                BLUETOOTH_TURNED_OFF,
                BLUETOOTH_NOT_SUPPORTED,
                BLUETOOTH_OTHER,
                ERROR_WHILE_SCANNING_VEHICLE,
            }
        }
        data class Complete(
            val emissionsResults: List<EmissionsResult>
        ) : State() {
            fun getReadinessState() = toReadinessState(emissionsResults)

            /**
             * The unavailable check runs first, so an empty list or an all-UNAVAILABLE list gives
             * TEST_UNAVAILABLE. For example, [PASS, FAIL] gives SOME_SYSTEMS_NOT_READY, and [PASS,
             * UNAVAILABLE] gives ALL_SYSTEMS_READY because it is neither all unavailable nor has a
             * FAIL.
             */
            private fun toReadinessState(results: List<EmissionsResult>): ReadinessState {
                return when {
                    emissionsTestNotSupported(results) -> ReadinessState.TEST_UNAVAILABLE
                    anyTestFailed(results) -> ReadinessState.SOME_SYSTEMS_NOT_READY
                    else -> ReadinessState.ALL_SYSTEMS_READY
                }
            }

            private fun emissionsTestNotSupported(results: List<EmissionsResult>) =
                results.all { it.outcome == EmissionsResult.EmissionsOutcome.UNAVAILABLE }

            private fun anyTestFailed(results: List<EmissionsResult>) =
                results.any { it.outcome == EmissionsResult.EmissionsOutcome.FAIL }

            enum class ReadinessState {
                ALL_SYSTEMS_READY,
                TEST_UNAVAILABLE,
                SOME_SYSTEMS_NOT_READY,
            }
        }
    }

    fun getStateLiveData(): LiveData<State>

    fun onTapToScan()
    fun sensorSelected(apiSensor: ApiSensor)

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val scanClient: VehicleScanClient
    ) : ViewModel(), EmissionsPrecheckViewModel {
        // Holds the running scan so that a later sensor selection can cancel it before starting
        // another.
        private var scanJob: Job? = null
        private val mutableStateLD = MutableLiveData<State>(State.AwaitingUserAction)

        suspend fun attemptConnectAndScan(apiSensor: ApiSensor) {
            try {
                val di = scanClient.attemptSensorConnection(
                    apiSensor,
                    15000L
                )
                // A null connection result means no sensor was reached, so the scan is skipped.
                if (di == null) {
                    setState(State.ScanFailed(State.ScanFailed.ScanFailedReason.SENSOR_NOT_FOUND))
                    return
                }

                // last() suspends until the flow completes and keeps only its final emission, so
                // intermediate scan results never reach the state. An empty flow makes last()
                // throw NoSuchElementException, which the catch below does not handle.
                EmissionsPrecheckScan()
                    .getFlow(di)
                    .last()
                    .also {
                        setState(toNextState(it))
                    }
            } catch (e: BluetoothException) {
                // Only BluetoothException is mapped to a failure state; other exceptions propagate
                // out of the coroutine.
                setState(toNextState(e))
            }
        }

        private fun toNextState(e: BluetoothException): State.ScanFailed {
            return State.ScanFailed(toScanFailedReason(e))
        }

        private fun toScanFailedReason(e: BluetoothException): State.ScanFailed.ScanFailedReason {
            // The when has no else branch, so it must cover every BluetoothException case; adding
            // a subtype breaks compilation until it is mapped. ScanFailed and TroubleConnecting
            // both collapse to BLUETOOTH_OTHER.
            return when (e) {
                BluetoothException.Disabled -> State.ScanFailed.ScanFailedReason.BLUETOOTH_TURNED_OFF
                BluetoothException.NoPermission -> State.ScanFailed.ScanFailedReason.NO_PERMISSION
                is BluetoothException.ScanFailed -> State.ScanFailed.ScanFailedReason.BLUETOOTH_OTHER
                is BluetoothException.TroubleConnecting -> State.ScanFailed.ScanFailedReason.BLUETOOTH_OTHER
                BluetoothException.Unavailable -> State.ScanFailed.ScanFailedReason.BLUETOOTH_NOT_SUPPORTED
            }
        }

        override fun sensorSelected(apiSensor: ApiSensor) {
            // Setting Scanning before the launch lets observers see it at once on the calling
            // thread.
            setState(State.Scanning)

            // Cancelling first means only the latest selection's result is applied; a cancelled
            // job stops at its next suspension point.
            scanJob?.cancel()
            // viewModelScope cancels this job when the ViewModel is cleared.
            scanJob = viewModelScope.launch(dispatcher) {
                attemptConnectAndScan(apiSensor)
            }
        }

        private fun toNextState(result: EmissionsPrecheckScan.EmissionsScanResult): State {
            return when (result) {
                is EmissionsPrecheckScan.EmissionsScanResult.Error -> {
                    State.ScanFailed(State.ScanFailed.ScanFailedReason.ERROR_WHILE_SCANNING_VEHICLE)
                }
                is EmissionsPrecheckScan.EmissionsScanResult.Success -> {
                    State.Complete(result.results)
                }
            }
        }

        private fun setState(state: State) {
            // LiveData.setValue must run on the main thread. attemptConnectAndScan calls it inside
            // the coroutine launched on dispatcher, so that dispatcher has to run on the main
            // thread.
            mutableStateLD.value = state
        }

        override fun getStateLiveData(): LiveData<State> = mutableStateLD

        override fun onTapToScan() {
            // No scan starts here; one starts only when sensorSelected is called.
            setState(State.ResolvingSensorToScanWith)
        }

        companion object {

        }
    }
}
