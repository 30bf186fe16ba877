/*
 * Loads the current user's vehicles and publishes the outcome as a state stream. The state starts
 * at Loading, and a load is launched on the given dispatcher as soon as the view model is built.
 * When the load finishes, the state becomes either the vehicle list together with the stored
 * selected VIN, or NetworkError. A retry runs the same load again without first going back to
 * Loading.
 */
package com.jalrirel.android.vehicleui.selectregisteredvehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVin
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface VehicleSelectDialogViewModel {

    sealed class State {
        object Loading : State()
        object NetworkError : State()
        data class WithVehicles(val vehicles: List<Vehicle>, val selectedVin: String?) : State()
    }

    val stateLiveData: LiveData<State>

    fun retryLoadVehicles()

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicleStore: SelectedVehicleStore
    ) : ViewModel(), VehicleSelectDialogViewModel {

        // Loading is the starting value, so observers have a state before the first response
        // arrives.
        private val liveData = MutableLiveData<State>(State.Loading)

        init {
            viewModelScope.launch(dispatcher) {
                attemptLoadVehicles()
            }
        }

        private suspend fun attemptLoadVehicles() {
            val response = vehicleRepository.getVehiclesForUser(userId)
            setState(response.toState())
        }

        // This is read on every load, so a retry uses the session's user id at that moment.
        private val userId: Int get() = session.userId

        private fun setState(state: State) {
            // Setting value rather than posting it only works on the main thread, so the
            // dispatcher passed to Impl has to dispatch there.
            liveData.value = state
        }

        override val stateLiveData: LiveData<State> = liveData

        // Earlier loads are not cancelled, so each load sets the state when it finishes and the
        // last to finish wins.
        override fun retryLoadVehicles() {
            viewModelScope.launch(dispatcher) {
                attemptLoadVehicles()
            }
        }

        private fun VehicleRepository.VehicleRepoResponse<List<Vehicle>>.toState(): State {
            return when(this) {
                is VehicleRepository.VehicleRepoResponse.Successful -> State.WithVehicles(payload, this@Impl.selectedVehicleStore.selectedVin)
                is VehicleRepository.VehicleRepoResponse.Unsuccessful -> State.NetworkError
            }
        }
    }
}
