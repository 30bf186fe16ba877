/*
 * Holds the state of a vehicle picker: a loading marker, an error marker, or the user's vehicle
 * list with the chosen vehicle. At creation and on retryVehicleLoad, it first reads the stored
 * selection through loadSelectedVehicle. It then fetches the user's vehicles from
 * VehicleRepository and publishes the outcome on stateLiveData. selectVehicle only changes the
 * chosen vehicle inside a list that has already loaded.
 */
package com.jalrirel.android.ownershipcalculator.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface VehiclePickerViewModel {
    fun selectVehicle(vehicle: Vehicle?)
    fun retryVehicleLoad(loadOwnershipCosts: (Vehicle) -> Unit)

    val stateLiveData: LiveData<State>

    sealed class State {
        object LoadingVehicleList : State()
        object ErrorLoadingVehicleList : State()
        // Moshi generates a JSON adapter for this state, so the vehicle list and the selection can
        // be serialized together.
        @JsonClass(generateAdapter = true)
        data class VehicleSelectionList(
            val vehicles: List<Vehicle>,
            val vehicle: Vehicle?
        ) : State()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val vehicleRepo: VehicleRepository,
        private val selectedVehicle: SelectedVehicleStore
    ) : ViewModel(), VehiclePickerViewModel {
        /**
         * The initial value is LoadingVehicleList, so observers that register before the init
         * coroutine finishes see the loading state rather than no value.
         */
        private val mutableStateLD = MutableLiveData<State>(State.LoadingVehicleList)
        override val stateLiveData: LiveData<State>
            get() = mutableStateLD

        init {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) {
                val vehicle = loadSelectedVehicle(selectedVehicle, vehicleRepo)
                // The stored selection is attached even when it is null. A failed list fetch
                // discards it and publishes ErrorLoadingVehicleList.
                val vehicleState = attemptLoadVehicleSelectionListState(vehicleRepo, vehicle)
                setState(vehicleState)
            }
        }

        private suspend fun attemptLoadVehicleSelectionListState(
            vehicleRepo: VehicleRepository,
            vehicle: Vehicle?
        ): State =
            when (val response = vehicleRepo.getVehiclesForUser()) {
                is VehicleRepository.VehicleRepoResponse.Successful ->
                    State.VehicleSelectionList(response.payload, vehicle)
                is VehicleRepository.VehicleRepoResponse.Unsuccessful ->
                    State.ErrorLoadingVehicleList
            }

        private fun copyWithVehicle(state: State.VehicleSelectionList, vehicle: Vehicle?) =
            State.VehicleSelectionList(state.vehicles, vehicle)


        private fun setState(state: State) {
            mutableStateLD.value = state
        }

        override fun retryVehicleLoad(loadOwnershipCosts: (vehicle: Vehicle) -> Unit) {
            setState(State.LoadingVehicleList)
            viewModelScope.launch(dispatcher) {
                val vehicle = loadSelectedVehicle(selectedVehicle, vehicleRepo)
                // The callback runs before the list fetch, so the ownership-cost load for the
                // stored vehicle starts without waiting for the vehicle list. It is not called
                // when no vehicle is stored.
                if (vehicle != null) loadOwnershipCosts(vehicle)
                val vehicleState = attemptLoadVehicleSelectionListState(vehicleRepo, vehicle)
                setState(vehicleState)
            }
        }

        override fun selectVehicle(vehicle: Vehicle?) {
            // A selection made while the state is loading or an error is ignored. A null vehicle
            // clears the choice but keeps the list; for example, list (a, b) with a selected
            // becomes list (a, b) with nothing selected.
            mutableStateLD.value
                .let { state ->
                    if (state is State.VehicleSelectionList) {
                        setState(copyWithVehicle(state, vehicle))
                    }
                }
        }

    }
}
