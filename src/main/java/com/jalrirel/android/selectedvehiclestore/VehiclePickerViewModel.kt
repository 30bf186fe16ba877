/*
 * Keeps two flows for a vehicle picker: the list load state and the currently selected vehicle.
 * reloadVehicles sets the loading state, then fetches on the injected dispatcher. A success marks
 * an onboarding task and gives the list; a failure gives the error state. A collector started in
 * init combines the store's keys with the list state, so the selected vehicle follows both.
 * Selecting or deleting a vehicle edits the loaded list directly and writes to the store.
 */
package com.jalrirel.android.selectedvehiclestore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.extensions.addedAVehicle
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class VehiclePickerViewModel(
	private val dispatcher: CoroutineDispatcher,
	private val vehicleRepo: VehicleRepository,
	private val selectedVehicleStore: SelectedVehicleStore,
	private val onboardingManager: OnboardingManager,
	private val mixpanel: Mixpanel,
) : ViewModel() {
	sealed class State {
		data object LoadingVehicleList : State()
		data object ErrorLoadingVehicleList : State()
		data class VehicleSelectionList(val vehicles: List<Vehicle>) : State()

		// Returns the vehicle list when it has been loaded, else null
		fun hasVehicles(): List<Vehicle>? {
			return this.let { it as? VehicleSelectionList }?.vehicles
		}
	}

	/**
	 * Nothing in init loads vehicles, so this stays LoadingVehicleList until reloadVehicles is
	 * called.
	 */
	private val _state = MutableStateFlow<State>(State.LoadingVehicleList)
	private val _selectedVehicleState = MutableStateFlow<Vehicle?>(null)

	val selectedVehicleState: StateFlow<Vehicle?>
		get() = _selectedVehicleState

	val state: StateFlow<State>
		get() = _state

	init {
		viewModelScope.launch {
			// Keep the selected vehicle in sync with the stored keys and the loaded vehicle list;
			// a stored ID without a matching vehicle yields no selected vehicle
			selectedVehicleStore.keysFlow.combine(state) { vehicleKeys, state ->
				vehicleKeys to state
			}.collect { (vehicleKeys, state) ->
				if (vehicleKeys == null) {
					setVehicleState(null)
				} else {
					// While the list is loading or failed, the selection is cleared even if the
					// store still holds keys.
					val vehicles = (state as? State.VehicleSelectionList)?.vehicles ?: run {
						setVehicleState(null)
						return@collect
					}

					val vehicle = vehicles.firstOrNull { it.vehicleId == vehicleKeys.vehicleId }
					setVehicleState(vehicle)
				}
			}
		}
	}

	private suspend fun loadVehiclesState(repository: VehicleRepository): State = when (
		val result = repository.getVehiclesForUser()
	) {
		is VehicleRepository.VehicleRepoResponse.Successful -> {
			// Runs on every successful fetch, even one that returns an empty list.
			onboardingManager.markInternalTaskDone(OnboardingTask.InternalOnboardingTask.HAS_VEHICLE)
			State.VehicleSelectionList(result.payload)
		}
		is VehicleRepository.VehicleRepoResponse.Unsuccessful -> State.ErrorLoadingVehicleList
	}

	private fun setState(state: State) {
		// Retries until the compare-and-set wins, so the flow ends up holding the given state even
		// when other threads write to it.
		while (true) {
			val oldState = _state.value
			if (_state.compareAndSet(oldState, state)) {
				break
			}
		}
	}

	private fun setVehicleState(vehicle: Vehicle?) {
		while (true) {
			val oldState = _selectedVehicleState.value
			if (_selectedVehicleState.compareAndSet(oldState, vehicle)) {
				break
			}
		}
	}

	fun reloadVehicles() {
		// Set before the fetch starts, so the init collector clears the selected vehicle until the
		// new list arrives.
		setState(State.LoadingVehicleList)

		viewModelScope.launch(dispatcher) {
			val newState = loadVehiclesState(vehicleRepo)
			setState(newState)
		}
	}

	fun reportSelectedVehicle(vehicle: Vehicle) {
		selectedVehicleStore.reportSelectedVehicle(vehicle)
		setVehicleState(vehicle)
		when (val state = state.value) {
			State.LoadingVehicleList -> Unit
			// After a failed load, selecting a vehicle triggers a fresh fetch rather than editing
			// a list.
			State.ErrorLoadingVehicleList -> reloadVehicles()
			is State.VehicleSelectionList -> {
				// Checked against the list before the update, so the analytics event fires only
				// for an ID not already present.
				state.vehicles.trackNewVehicle(vehicle)
				// Any entry with the same ID is replaced and the vehicle goes last: list [1, 2, 3]
				// with 2 selected becomes [1, 3, 2].
				val newVehicles = state.vehicles.filterNot { it.vehicleId == vehicle.vehicleId } + vehicle
				setState(State.VehicleSelectionList(newVehicles))
			}
		}
	}

	fun List<Vehicle>.trackNewVehicle(vehicle: Vehicle) {
		if (none { it.vehicleId == vehicle.vehicleId }) {
			mixpanel.addedAVehicle(
				vehicle.vin,
				vehicle.makeName,
				vehicle.modelName,
				vehicle.year,
			)
		}
	}

	fun vehicleDeleteRequested(vehicleId: Int) {
		// Deletes are ignored unless a list is loaded.
		val vehicleListState = state.value as? State.VehicleSelectionList ?: return
		val update = vehicleListState.vehicles.filter { it.vehicleId != vehicleId }
		setState(State.VehicleSelectionList(vehicles = update))

		// If the deleted vehicle is the selected vehicle then clear the selected vehicle store
		// and replace it with another if possible
		val selectedVehicleId = selectedVehicleStore.getSelectedVehicleId()
		// For example, with list [4, 7] and 4 selected, deleting 4 clears the store and then
		// selects 7.
		if (selectedVehicleId != null && selectedVehicleId == vehicleId) {
			selectedVehicleStore.clear()
			update.firstOrNull()?.let(selectedVehicleStore::reportSelectedVehicle)
		}

		// The list update above already happened, so the vehicle leaves the UI before the
		// repository delete runs.
		viewModelScope.launch(dispatcher) {
			vehicleRepo.deleteVehicle(vehicleId)
		}
	}
}
