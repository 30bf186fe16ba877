/*
 * A dialog view model that tracks how the user chooses to create a vehicle and publishes each step
 * as a State through stateLiveData. It starts in Loading; onDialogShown resets to Loading and
 * then, on the injected dispatcher, moves to ShowingCreationOptions. Picking manual VIN entry
 * completes at once, while picking the sensor route first asks whether to scan, and that answer
 * completes with one of two sensor methods.
 */
package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.launch

import com.jalrirel.android.vehicleui.VehicleCreateMethod

import com.squareup.moshi.JsonClass

import kotlinx.coroutines.CoroutineDispatcher

import androidx.lifecycle.viewModelScope

interface MethodSelectDialogViewModel {

    val stateLiveData: LiveData<State>

    fun onDialogShown()
    fun manuallyWithVinSelected()
    fun addFromSensorSelected()
    fun answeredShouldScan()
    fun answeredDontScan()

    sealed class State  {
        // Lets Moshi serialize the completed choice through the adapter named after this nested
        // class.
        @JsonClass(generateAdapter = true)
        data class MethodSelectComplete(val method: VehicleCreateMethod) : State()
        data object Loading : State()
        data object ShowingCreationOptions : State()
        data object AskingShouldScan : State()
    }

    class Impl(private val dispatcher: CoroutineDispatcher) : ViewModel(), MethodSelectDialogViewModel {

        private val liveData = MutableLiveData<State>(State.Loading)

        private fun setComplete(method: VehicleCreateMethod) {
            setState(State.MethodSelectComplete(method))
        }

        private fun setState(state: State) {
            // postValue hands the value to the main thread later, so posts made before delivery
            // can merge and observers may see only the last one, such as ShowingCreationOptions
            // without the Loading before it.
            liveData.postValue(state)
        }

        override fun addFromSensorSelected() {
            setState(State.AskingShouldScan)
        }

        override fun answeredDontScan() {
            setComplete(VehicleCreateMethod.FROM_SENSOR_DONT_SCAN)
        }

        override fun answeredShouldScan() {
            setComplete(VehicleCreateMethod.FROM_SENSOR_SCAN)
        }

        override val stateLiveData: LiveData<State>
            get() = liveData

        override fun manuallyWithVinSelected() {
            setComplete(VehicleCreateMethod.MANUALLY_FROM_VIN)
        }

        override fun onDialogShown() {
            setState(State.Loading)

            // Runs in viewModelScope, so the pending switch to ShowingCreationOptions is cancelled
            // if the view model is cleared first.
            viewModelScope.launch(
                dispatcher
            ) {
                setState(State.ShowingCreationOptions)
            }
        }
    }
}
