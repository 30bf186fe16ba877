/*
 * Holds the vehicle picker's state in LiveData: loading, a vehicle list, or an error. The state
 * starts as loading. reloadVehicles publishes loading, then loads on the injected dispatcher and
 * publishes either the list or the error state. A successful load also marks the HAS_VEHICLE
 * onboarding task done. Deletion updates the shown list and the selected vehicle at once, then
 * asks the repository to delete in the background without reading its result.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerViewModel.State.ErrorLoadingVehicleList
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerViewModel.State.LoadingVehicleList
import com.jalrirel.android.mainactivity.vehiclepicker.VehiclePickerViewModel.State.VehicleSelectionList
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask.InternalOnboardingTask
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.VehicleRepository.VehicleRepoResponse.Successful
import com.jalrirel.android.vehicle.VehicleRepository.VehicleRepoResponse.Unsuccessful
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The [ViewModel] responsible for vehicle selection in the app
 * Contains basic logic for vehicle reload and deletion, as well as the [LiveData] of the current state
 */
class VehiclePickerViewModel(
    private val dispatcher: CoroutineDispatcher,
    val vehicleRepo: VehicleRepository,
    private val selectedVehicle: SelectedVehicleStore,
    private val onboardingManager: OnboardingManager
) : ViewModel() {

    /**
     * The state of vehicle selection
     * @see [VehicleSelectionList]
     * @see [LoadingVehicleList]
     * @see [ErrorLoadingVehicleList]
     */
    sealed class State {
        data class VehicleSelectionList(val vehicles: List<Vehicle>) : State()
        data object LoadingVehicleList : State()
        data object ErrorLoadingVehicleList : State()
    }

    /**
     * Starting as LoadingVehicleList means observers see a loading state before the first reload
     * completes.
     */
    private val mutableStateLD: MutableLiveData<State> = MutableLiveData(LoadingVehicleList)

    val stateLiveData: LiveData<State>
        get() = mutableStateLD

    /**
     * The receiver is a repository, and reloadVehicles passes vehicleRepo. Any Successful response
     * marks the onboarding task done, even when its payload is an empty list.
     */
    internal suspend fun VehicleRepository.loadVehiclesState(): State =
        when (val response: VehicleRepository.VehicleRepoResponse = getVehiclesForUser()) {
            is Successful -> {
                onboardingManager.markInternalTaskDone(InternalOnboardingTask.HAS_VEHICLE)
                VehicleSelectionList(response.payload)
            }
            is Unsuccessful -> ErrorLoadingVehicleList
        }

    internal fun setState(state: State) {
        // LiveData.value assignment must run on the main thread, so every caller, including the
        // coroutine in reloadVehicles, has to be on it.
        mutableStateLD.value = state
    }

    /**
     * Reloads the vehicle selection data from the "backend"
     */
    fun reloadVehicles() {
        setState(LoadingVehicleList)
        // The repository call runs on the injected dispatcher, and the result replaces the loading
        // state when it arrives.
        viewModelScope.launch(dispatcher) {
            setState(vehicleRepo.loadVehiclesState())
        }
    }

    /**
     * Event that fires when the user requests the deletion of a vehicle
     *
     * @param vehicle The vehicle slated for deletion
     */
    fun vehicleDeleteRequested(vehicle: Vehicle) {
        (stateLiveData.value as? VehicleSelectionList)?.let { currentState ->

            val oldVehiclesList: List<Vehicle> = currentState.vehicles
            // This only runs while the state is a VehicleSelectionList; during loading or error
            // the request is ignored. Every entry with the deleted id is dropped, so deleting id 2
            // from [1, 2, 3] gives [1, 3].
            val newVehiclesList = oldVehiclesList.filter {
                it.vehicleId != vehicle.vehicleId
            }

            // The shortened list is published before the repository is asked to delete, so the UI
            // updates right away.
            setState(VehicleSelectionList(newVehiclesList))

            val selectedVehicleId = selectedVehicle.selectedVehicleId
            // If the deleted vehicle was selected, the selection is cleared and then moved to the
            // first remaining vehicle. Deleting selected 2 from [1, 2, 3] selects 1, while
            // deleting the only vehicle leaves nothing selected.
            if (selectedVehicleId == vehicle.vehicleId) {
                selectedVehicle.clear()

                val newVehicle = newVehiclesList.firstOrNull()

                newVehicle?.let { selectedVehicle.reportSelectedVehicle(newVehicle) }
            }

            // The delete call is launched without awaiting or checking its result, and the
            // published list is not touched again.
            viewModelScope.launch(dispatcher) {
                vehicleRepo.deleteVehicle(vehicle.vehicleId)
            }
        }
    }
}
