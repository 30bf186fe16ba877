/*
 * Runs the method-select dialog as a small state machine that it publishes through LiveData.
 * onDialogShown sets Loading, then on the injected dispatcher asks the sensor repository for the
 * session user's sensors to decide whether the registered-sensor option is offered. Choosing a
 * registered sensor moves to AskingShouldScan. Every other choice, and either scan answer, ends in
 * MethodSelectComplete carrying one VehicleCreateMethod.
 */
package com.jalrirel.android.createvehiclemethodselect.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.createvehiclemethodselect.SelectCreateVehicleMethodUI
import com.jalrirel.android.session.Session
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal interface MethodSelectDialogViewModel {
    val stateLiveData: LiveData<State>

    fun onDialogShown()
    fun registeredSensorSelected()
    fun newSensorSelected()
    fun manuallyWithVinSelected()
    fun answeredShouldScan()
    fun answeredDontScan()

    sealed class State {
        object Loading : State()

        class ShowingCreationOptions(val showExistingSensorOption: Boolean) : State()
        object AskingShouldScan : State()

        // The Moshi annotation lets MethodSelectComplete be read from and written to JSON as an
        // object with a single method field.
        @JsonClass(generateAdapter = true)
        data class MethodSelectComplete(val method: SelectCreateVehicleMethodUI.VehicleCreateMethod) : State()
    }

    internal class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val sensorRepository: ApiSensorRepository
    ) : ViewModel(), MethodSelectDialogViewModel {
        /**
         * Starting at Loading means an observer gets a state even before onDialogShown runs.
         */
        private val liveData = MutableLiveData<State>(State.Loading)

        override val stateLiveData: LiveData<State> get() = liveData

        private fun setState(state: State) {
            liveData.value = state
        }

        private fun setComplete(method: SelectCreateVehicleMethodUI.VehicleCreateMethod) {
            setState(State.MethodSelectComplete(method))
        }

        override fun onDialogShown() {
            setState(State.Loading)

            viewModelScope.launch(dispatcher) {
                // A failed or null result becomes an empty list, which hides the registered-sensor
                // option. For example, two sensors give true, while an error gives false.
                val existingSensors = sensorRepository.getSensors(userId = userId, macAddress = deviceId)
                    .valueIfSuccessful as List<*>? ?: emptyList<Any?>()

                setState(State.ShowingCreationOptions(showExistingSensorOption = existingSensors.isNotEmpty()))
            }
        }

        /**
         * No result yet; the follow-up answer chooses between the two existing-sensor methods.
         */
        override fun registeredSensorSelected() {
            setState(State.AskingShouldScan)
        }

        override fun newSensorSelected() {
            setComplete(SelectCreateVehicleMethodUI.VehicleCreateMethod.NEW_SENSOR)
        }

        override fun manuallyWithVinSelected() {
            setComplete(SelectCreateVehicleMethodUI.VehicleCreateMethod.MANUALLY_FROM_VIN)
        }

        override fun answeredShouldScan() {
            setComplete(SelectCreateVehicleMethodUI.VehicleCreateMethod.EXISTING_SENSOR_TRY_SCAN)
        }

        override fun answeredDontScan() {
            setComplete(SelectCreateVehicleMethodUI.VehicleCreateMethod.EXISTING_SENSOR_DONT_TRY_SCAN)
        }

        /**
         * Both values are read from the session each time they are used, not cached.
         */
        private val userId: Int get() = session.userId

        private val deviceId: String get() = session.deviceUniqueId
    }
}
