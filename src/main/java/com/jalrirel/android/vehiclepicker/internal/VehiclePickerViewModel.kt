/*
 * Drives a vehicle picker screen through a small state machine exposed as LiveData. UI events call
 * the interface methods. Most of them first set a loading state, then launch a coroutine on the
 * injected dispatcher. That coroutine fetches the session user's vehicles and publishes a
 * selection list, a management list or the error state. Editing states are set directly, with no
 * fetch. Every write goes through setState, so the one MutableLiveData is the only shared state,
 * and each launched load overwrites whatever state is current when it finishes.
 */
package com.jalrirel.android.vehiclepicker.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface VehiclePickerViewModel {
    /**
     * Each subclass is one screen mode; the two list states carry the same kind of vehicle list
     * but differ in whether the user is choosing or managing.
     */
    sealed class State {
        object LoadingVehicleList : State()
        object ErrorLoadingVehicleList : State()

        /**
         * Moshi generates a JSON adapter for each data-class state through this annotation.
         */
        @JsonClass(generateAdapter = true)
        data class VehicleSelectionList(val vehicles: List<Vehicle>) : State()
        @JsonClass(generateAdapter = true)
        data class ManageVehiclesList(val vehicles: List<Vehicle>) : State()
        /**
         * deleteVehicleFailure becomes true only after a failed delete request, and goes back to
         * false once the failure is acknowledged.
         */
        @JsonClass(generateAdapter = true)
        data class EditingVehicle(val vehicle: Vehicle, val deleteVehicleFailure: Boolean) : State()
    }

    val stateLiveData: LiveData<State>

    fun acknowledgeDeleteVehicleFailure(vehicle: Vehicle)
    fun doneEditingVehicleSelected()
    fun doneManagingVehiclesSelected()
    fun editVehicleSelected(vehicle: Vehicle)
    fun manageVehiclesSelected(vehicles: List<Vehicle>)
    fun newVehicleAdded(vehicle: Vehicle)
    fun retryVehicleLoad()
    fun vehicleDeleteRequested(vehicle: Vehicle)
    fun vehicleUpdated(vehicle: Vehicle)

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        val vehicleRepo: VehicleRepository
    ) : ViewModel(), VehiclePickerViewModel {

        // Starting in LoadingVehicleList means observers see a loading state before the first
        // fetch completes.
        private val mutableStateLD = MutableLiveData<State>(State.LoadingVehicleList)

        init {
            setState(State.LoadingVehicleList)
            // The initial load ends in the selection list, or in ErrorLoadingVehicleList if the
            // repository reports failure.
            viewModelScope.launch(dispatcher) { setState(attemptLoadVehicleSelectionListState(vehicleRepo)) }
        }

        override val stateLiveData: LiveData<State>
            get() = mutableStateLD

        override fun acknowledgeDeleteVehicleFailure(vehicle: Vehicle) {
            setState(State.EditingVehicle(vehicle, false))
        }
        // Leaving the editor returns to the management list, refetched so that edits show up.
        override fun doneEditingVehicleSelected() {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) { setState(attemptLoadVehicleManagementListState(vehicleRepo)) }
        }
        override fun doneManagingVehiclesSelected() {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) { setState(attemptLoadVehicleSelectionListState(vehicleRepo)) }
        }
        override fun editVehicleSelected(vehicle: Vehicle) { setState(State.EditingVehicle(vehicle, false)) }
        // The caller's list is used as is, with no fetch.
        override fun manageVehiclesSelected(vehicles: List<Vehicle>) { setState(State.ManageVehiclesList(vehicles)) }
        override fun newVehicleAdded(vehicle: Vehicle) {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) { setState(attemptLoadVehicleSelectionListState(vehicleRepo)) }
        }
        override fun retryVehicleLoad() {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) { setState(attemptLoadVehicleSelectionListState(vehicleRepo)) }
        }
        // No loading state is set here, so the editor stays visible until the repository answers.
        // On success the vehicles are refetched into the management list. On failure the editor
        // reopens for the same vehicle with the failure flag set.
        override fun vehicleDeleteRequested(vehicle: Vehicle) {
            viewModelScope.launch(dispatcher) {
                when (vehicleRepo.deleteVehicle(vehicle.vehicleId)) {
                    is VehicleRepoResponse.Successful -> setState(attemptLoadVehicleManagementListState(vehicleRepo))
                    is VehicleRepoResponse.Unsuccessful -> setState(State.EditingVehicle(vehicle, true))
                }
            }
        }
        override fun vehicleUpdated(vehicle: Vehicle) {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) { setState(attemptLoadVehicleManagementListState(vehicleRepo)) }
        }

        // LiveData.setValue must run on the main thread, so every launch that reaches this relies
        // on dispatcher running there.
        internal fun setState(state: State) { mutableStateLD.value = state }

        // Fetches vehicles for the session's user id; a successful response's payload becomes the
        // selection list.
        internal suspend fun attemptLoadVehicleSelectionListState(repository: VehicleRepository): State {
            val userId = session.getUserId()
            return when (val response = repository.getVehiclesForUser(userId)) {
                is VehicleRepoResponse.Successful -> State.VehicleSelectionList(response.payload)
                is VehicleRepoResponse.Unsuccessful -> State.ErrorLoadingVehicleList
            }
        }
        // Makes the same fetch as the selection loader; only the state wrapping the payload
        // differs.
        internal suspend fun attemptLoadVehicleManagementListState(repository: VehicleRepository): State {
            val userId = session.getUserId()
            return when (val response = repository.getVehiclesForUser(userId)) {
                is VehicleRepoResponse.Successful -> State.ManageVehiclesList(response.payload)
                is VehicleRepoResponse.Unsuccessful -> State.ErrorLoadingVehicleList
            }
        }
    }
}
