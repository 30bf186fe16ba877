/*
 * Drives the vehicle list drawer's state for one user: each load sets Loading, fetches that user's
 * vehicles, then publishes either the list or a network error. Loads run at creation, on each
 * emission of the selected vehicle's key flow, on retry, and after the add, edit and select
 * actions finish, each inside its own launched coroutine.
 */
package com.jalrirel.android.main.vehiclelistdrawer.viewmodels

import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.main.vehiclelistdrawer.VehicleDrawerVehicleEditHelper
import com.jalrirel.android.main.vehiclelistdrawer.viewmodels.VehicleListDrawerViewModel.State
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.Vehicle
import kotlinx.coroutines.flow.collect

class DefaultVehicleListDrawerViewModel(
        private val currentUserId: Int,
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicle: SelectedVehicle,
        private val vehicleEditHelper: VehicleDrawerVehicleEditHelper,
        private val featuresRepository: FeaturesRepository
)
    : VehicleListDrawerViewModel,
        ViewModel(),
        StatefulViewModel<State> by StatefulViewModel() {

    init {
        launch {
            // The first load must come before collect, because collect suspends this coroutine for
            // as long as the flow keeps emitting.
            attemptLoadVehicles()

            // Reload whenever the selected vehicle changes
            selectedVehicle.keysFlow.collect {
                attemptLoadVehicles()
            }
        }
    }

    override fun retryLoadVehicles() {
        launch { attemptLoadVehicles() }
    }

    override fun addVehicle() {
        launch {
            // The reload runs only after this call returns, so the list picks up any vehicle the
            // add flow created.
            vehicleEditHelper.launchAddVehicleFlow()
            attemptLoadVehicles()
        }
    }

    override fun editVehicle(vehicle: Vehicle) {
        launch {
            vehicleEditHelper.launchEditVehicleFlow(vehicle)
            attemptLoadVehicles()
        }
    }

    override fun onVehicleSelected(vehicle: Vehicle) {
        launch {
            selectedVehicle.reportSelectedVehicle(vehicle)
            // Reloading rebuilds the state, so selectedVin is read again after the report.
            attemptLoadVehicles()
        }
    }

    /**
     * A response that is neither Successful nor Unsuccessful.Error sets no further state, so the
     * drawer stays at Loading.
     */
    private suspend fun attemptLoadVehicles() {
        setState(State.Loading)

        val response = vehicleRepository.getVehiclesForUser(currentUserId)

        if (response is VehicleRepoResponse.Successful) setState(response.payload.toState())
        if (response is VehicleRepoResponse.Unsuccessful.Error) setState(State.NetworkError(response.exception))
    }

    /**
     * The selected VIN and edit permission come from selectedVehicle and the cached features at
     * conversion time, not from the response.
     */
    private fun List<Vehicle>.toState(): State {
        return State.WithVehicles(
                vehicles = this,
                selectedVin = selectedVehicle.selectedVin,
                canEditAndCreate = featuresRepository.cachedFeatures.canCreateAndEditVehicles
        )
    }
}
