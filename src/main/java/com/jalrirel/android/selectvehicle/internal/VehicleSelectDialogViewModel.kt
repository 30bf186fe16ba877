/*
 * Holds the state of a vehicle-picker dialog as LiveData that starts as Loading. On creation it
 * launches a coroutine on the injected dispatcher that loads the session user's vehicles from the
 * repository. The response then becomes WithVehicles, which carries the currently selected VIN, or
 * NetworkError. retryLoadVehicles runs the same load again.
 */
package com.jalrirel.android.selectvehicle.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface VehicleSelectDialogViewModel {
    val stateLiveData: LiveData<State>

    fun retryLoadVehicles()

    sealed class State {
        object Loading : State()
        data class WithVehicles(
            val vehicles: List<Vehicle>,
            val selectedVin: String?
        ) : State()

        object NetworkError : State()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicle: SelectedVehicle
    ) : ViewModel(), VehicleSelectDialogViewModel {

        /**
         * Starts as Loading so observers get a value before the first load finishes; a retry never
         * sets it back to Loading, so the previous state stays until the new response arrives.
         */
        private val liveData = MutableLiveData<State>(State.Loading)

        init {
            // Started from init so the load begins as soon as the view model is built;
            // viewModelScope cancels it when the view model is cleared.
            viewModelScope.launch(dispatcher) {
                attemptLoadVehicles()
            }
        }

        private suspend fun attemptLoadVehicles() {
            val userId = getUserId()
            val response = vehicleRepository.getVehiclesForUser(userId)
            setState(response.toState())
        }

        private fun getUserId(): Int {
            return session.userId
        }

        private fun setState(state: State) {
            // LiveData allows a direct value assignment only on the main thread, so the injected
            // dispatcher must run there.
            liveData.value = state
        }

        private fun VehicleRepoResponse<List<Vehicle>>.toState(): State {
            return when (this) {
                is VehicleRepoResponse.Successful -> State.WithVehicles(
                    vehicles = this.payload,
                    selectedVin = selectedVehicle.selectedVin
                )
                is VehicleRepoResponse.Unsuccessful -> State.NetworkError
            }
        }

        override val stateLiveData: LiveData<State>
            get() = liveData

        override fun retryLoadVehicles() {
            // Each call starts a separate coroutine, so overlapping retries each set the state and
            // the last to finish wins.
            viewModelScope.launch(dispatcher) { attemptLoadVehicles() }
        }
    }
}
