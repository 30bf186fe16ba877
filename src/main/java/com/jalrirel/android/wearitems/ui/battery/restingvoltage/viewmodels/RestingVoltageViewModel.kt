/*
 * Runs a one-shot battery resting-voltage test and publishes its progress as LiveData. The state
 * starts at AwaitingSensorResolve, and beginScan moves it to ScanningVehicle. A coroutine then
 * connects to the given sensor, reads the battery voltage and sends a RestingVoltageRequest to the
 * wear-items repository; that request carries the VIN, user id, device id and current time. A
 * successful repository answer becomes TestComplete. A missing sensor, a failed repository answer
 * or a caught Bluetooth or vehicle-communication exception becomes a TestError that keeps the
 * sensor and, where there is one, the cause.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.squareup.moshi.JsonClass

import java.time.Instant

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface RestingVoltageViewModel {

    val stateLiveData: LiveData<State>

    fun beginScan(apiSensor: ApiSensor)

    sealed class State {
        object AwaitingSensorResolve : State()

        object ScanningVehicle : State()

        object TestComplete : State()

        // Moshi reads and writes this state through the TestError JSON adapter in the same
        // package, which handles exactly these three fields.
        @JsonClass(generateAdapter = true)
        data class TestError(
            val sensor: ApiSensor,
            val errorType: ErrorType,
            val exception: Throwable?
            ) : State() {

            enum class ErrorType {
                MISSING_PERMISSIONS,
                BLUETOOTH_DISABLED,
                NETWORK_ISSUE,
                PROBLEM_COMMUNICATING,
                SENSOR_NOT_FOUND,
            }

        }
    }


    class Impl(
            private val dispatcher: CoroutineDispatcher,
            internal val vin: String,
            internal val session: Session,
            private val device: Device,
            internal val scanClient: VehicleScanClient,
            internal val wearItemsRepository: WearItemsRepo,
    ) : ViewModel(), RestingVoltageViewModel {

        companion object

        /**
         * Seeding the holder means observers get AwaitingSensorResolve before any scan has
         * started.
         */
        private val mutableLiveData: MutableLiveData<State> =
            MutableLiveData(State.AwaitingSensorResolve)

        /**
         * Hands out the mutable holder typed as read-only LiveData, so only this class can change
         * the state.
         */
        override val stateLiveData: LiveData<State>
            get() = mutableLiveData

        override fun beginScan(apiSensor: ApiSensor) {
            // This state is set before the launch, so observers see it at once, while the
            // connection attempt can still take up to its timeout.
            setState(State.ScanningVehicle)
            viewModelScope.launch(dispatcher) {
                try {
                    // The attempt waits at most 15 seconds. A null result means no sensor
                    // answered, which maps to SENSOR_NOT_FOUND with no exception attached.
                    val diagnosticInterface = scanClient.attemptSensorConnection(apiSensor, timeoutMillis = 15_000)
                    if (diagnosticInterface == null) {
                        setState(
                            State.TestError(
                                apiSensor,
                                State.TestError.ErrorType.SENSOR_NOT_FOUND,
                                null
                            )
                        )
                    } else {
                        val voltage = diagnosticInterface.readBatteryVoltage()
                        val updateVoltageRequest = getUpdateVoltageRequest(session, vin, voltage)
                        // The repository's answer alone decides the final state; the voltage that
                        // was read is not kept in any state.
                        val wearItemResponse = wearItemsRepository.updateRestingVoltage(updateVoltageRequest)

                        setState(wearItemResponse.toNextState(apiSensor))
                    }
                } catch (e: BluetoothException) {
                    // Each Bluetooth failure is mapped to a specific error type by toErrorType,
                    // and the exception is kept as the cause.
                    setState(State.TestError(apiSensor, e.toErrorType(), e))
                } catch (e: VehicleCommunicationException) {
                    setState(State.TestError(apiSensor, State.TestError.ErrorType.PROBLEM_COMMUNICATING, e))
                }
            }
        }

        /**
         * LiveData.setValue must run on the main thread. It is also called from the coroutine
         * launched on dispatcher, so that dispatcher has to run its work there.
         */
        private fun setState(state: State) {
            mutableLiveData.value = state
        }

        /**
         * The when covers every response subtype. Successful ends the test whatever its payload,
         * while NoData and RepoError both count as a network issue.
         */
        private fun WearItemsResponse<RestingVoltage>.toNextState(apiSensor: ApiSensor): RestingVoltageViewModel.State {
            return when (this) {
                is WearItemsResponse.Successful -> State.TestComplete
                is WearItemsResponse.NoData,
                is WearItemsResponse.RepoError,
                -> State.TestError(apiSensor, State.TestError.ErrorType.NETWORK_ISSUE, null)
            }
        }

        /**
         * NoPermission, Disabled and Unavailable are matched by equality as single objects, and
         * ScanFailed and TroubleConnecting by type. Everything apart from permissions and a
         * disabled adapter is reported as PROBLEM_COMMUNICATING.
         */
        private fun BluetoothException.toErrorType(): State.TestError.ErrorType =
            when (this) {
                BluetoothException.NoPermission -> State.TestError.ErrorType.MISSING_PERMISSIONS
                BluetoothException.Disabled -> State.TestError.ErrorType.BLUETOOTH_DISABLED
                is BluetoothException.ScanFailed,
                is BluetoothException.TroubleConnecting,
                BluetoothException.Unavailable,
                -> State.TestError.ErrorType.PROBLEM_COMMUNICATING
            }

        /**
         * The timestamp is taken when the request is built, which is after the voltage has been
         * read, not when the scan began.
         */
        internal fun getUpdateVoltageRequest(session: Session, vin: String, voltage: Double): RestingVoltageRequest {
            return RestingVoltageRequest(
                vin = vin,
                userKey = session.getUserId(),
                deviceKey = device.uniqueId,
                creationTimeStamp = Instant.now(),
                voltage = voltage
            )
        }
    }
}
