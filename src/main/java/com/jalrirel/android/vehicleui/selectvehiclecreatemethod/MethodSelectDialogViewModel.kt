package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.x0_2

import bb.g_2

import com.jalrirel.android.vehicleui.VehicleCreateMethod

import fe.s_2

import oi.x_2

import v2.a_2

/**
 * The sensor path takes two calls, a sensor choice and then a scan answer. The VIN path completes
 * with a single call.
 */
interface MethodSelectDialogViewModel {

    val stateLiveData: d0_2<State>

    fun onDialogShown()
    fun manuallyWithVinSelected()
    fun addFromSensorSelected()
    fun answeredShouldScan()
    fun answeredDontScan()

    /**
     * MethodSelectComplete is the only state that carries a result, and the only one given a
     * generated JSON adapter.
     */
    sealed class State  {
        @s_2(generateAdapter = true)
        data class MethodSelectComplete(val method: VehicleCreateMethod) : State()
        data object Loading : State()
        data object ShowingCreationOptions : State()
        data object AskingShouldScan : State()
    }

    class Impl(private val dispatcher: x_2) : x0_2(), MethodSelectDialogViewModel {

        /**
         * Starts in Loading, so observers see Loading even before onDialogShown.
         */
        private val liveData = f0_2<State>(State.Loading)

        private fun setComplete(method: VehicleCreateMethod) {
            setState(State.MethodSelectComplete(method))
        }

        private fun setState(state: State) {
            liveData.h(state)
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

        override val stateLiveData: d0_2<State>
            get() = liveData

        override fun manuallyWithVinSelected() {
            setComplete(VehicleCreateMethod.MANUALLY_FROM_VIN)
        }

        /**
         * Each showing resets to Loading first, which discards any earlier completion or pending
         * scan question.
         */
        override fun onDialogShown() {
            setState(State.Loading)

            g_2.B(
                a_2.G(this),
                dispatcher
            ) {
                // The options state is set from the block passed with the injected dispatcher, not
                // directly here.
                setState(State.ShowingCreationOptions)
            }
        }
    }
}
