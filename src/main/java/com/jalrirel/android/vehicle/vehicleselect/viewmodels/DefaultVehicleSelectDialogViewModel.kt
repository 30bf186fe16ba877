/*
 * Drives a dialog for choosing a vehicle: it loads the current user's vehicles into state and
 * emits a VehicleDetermined event once a vehicle is picked or newly created. Loading starts from
 * init and can be run again through retryLoadVehicles. Each run sets Loading first and then one
 * result state. State and events come from the delegated StatefulViewModel and EventfulViewModel,
 * and work runs in coroutines started with launch.
 */
package com.jalrirel.android.vehicle.vehicleselect.viewmodels

import com.jalrirel.android.createvehiclefromvinentry.launcher.VinEntryVehicleCreateLauncher
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.engagement.VehicleAddFlow
import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.viewmodels.VehicleSelectDialogViewModel

class DefaultVehicleSelectDialogViewModel(
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicle: SelectedVehicle,
        private val vinEntryVehicleCreateLauncher: VinEntryVehicleCreateLauncher,
        private val currentUserId: Int
) : ViewModel(),
        VehicleSelectDialogViewModel,
        StatefulViewModel<VehicleSelectDialogViewModel.State> by StatefulViewModel(),
        EventfulViewModel<VehicleSelectDialogViewModel.Event> by EventfulViewModel() {

    init {
        launch { attemptLoadVehicles() }
    }

    override fun addVehicleClicked() {
        launch {
            // A null result means the VIN entry flow ended without creating a vehicle
            val newVehicle = vinEntryVehicleCreateLauncher.createVehicleFromVinEntry(
                    "",
                    VehicleAddFlow.SELECT_VEHICLE_DIALOG
            ) ?: return@launch

            emitEvent(Event.VehicleDetermined(newVehicle))
        }
    }

    /**
     * Maps the repository response to state: Successful gives its payload, NoneFound gives an
     * empty list, and Error gives NetworkError with its exception. Both list states also carry the
     * currently selected VIN.
     */
    suspend fun attemptLoadVehicles() {
        setState(State.Loading)

        val response = vehicleRepository.getVehiclesForUser(currentUserId)

        if (response is VehicleRepoResponse.Successful)
            setState(State.WithVehicles(response.payload, selectedVehicle.selectedVin))

        // A user with no vehicles gets an empty list, from which one can be added.
        if (response is VehicleRepoResponse.Unsuccessful.NoneFound)
            setState(State.WithVehicles(emptyList(), selectedVehicle.selectedVin))

        if (response is VehicleRepoResponse.Unsuccessful.Error)
            setState(State.NetworkError(response.exception))
    }

    /**
     * Unlike addVehicleClicked, this path also reports the vehicle to SelectedVehicle before
     * emitting the event.
     */
    override fun onVehicleSelected(vehicle: Vehicle) {
        selectedVehicle.reportSelectedVehicle(vehicle)
        emitEvent(Event.VehicleDetermined(vehicle))
    }

    /**
     * Each call launches a fresh load, which resets state to Loading before fetching.
     */
    override fun retryLoadVehicles() {
        launch { attemptLoadVehicles() }
    }

}
