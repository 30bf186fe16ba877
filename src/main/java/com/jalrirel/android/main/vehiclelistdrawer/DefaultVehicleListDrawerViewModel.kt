/*
 * Drives the vehicle list drawer's state. Each load sets Loading, fetches the current user's
 * vehicles, then publishes either a list state or a network error. Loads run once on creation,
 * again whenever the selected-vehicle keys flow emits, and after every add, edit, selection or
 * retry.
 */
package com.jalrirel.android.main.vehiclelistdrawer

import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.flow.collect

class DefaultVehicleListDrawerViewModel(
    private val currentUserId: Int,
    private val vehicleRepository: VehicleRepository,
    private val selectedVehicle: SelectedVehicle,
    private val vehicleEditHelper: VehicleDrawerVehicleEditHelper,
    private val featuresRepository: FeaturesRepository
) : ViewModel(),
    VehicleListDrawerViewModel,
    StatefulViewModel<VehicleListDrawerViewModel.State> by StatefulViewModel() {

    init {
        // collect suspends for as long as the flow stays open, so the first load has to come
        // before it in the same coroutine.
        launch {
            attemptLoadVehicles()
            // Reload whenever the selected vehicle changes
            selectedVehicle.keysFlow.collect {
                attemptLoadVehicles()
            }
        }
    }

    private suspend fun attemptLoadVehicles() {
        setState(VehicleListDrawerViewModel.State.Loading)
        val response = vehicleRepository.getVehiclesForUser(currentUserId)
        // A response that is neither Successful nor Unsuccessful leaves the state at Loading.
        if (response is VehicleRepoResponse.Successful<List<Vehicle>>)
            setState(response.payload.toState())
        else if (response is VehicleRepoResponse.Unsuccessful)
            setState(VehicleListDrawerViewModel.State.NetworkError)
    }

    /**
     * The selected VIN and the edit permission are read when the state is built rather than
     * stored, so each reload picks up their current values.
     */
    private fun List<Vehicle>.toState() = VehicleListDrawerViewModel.State.WithVehicles(
        vehicles = this,
        selectedVin = selectedVehicle.selectedVin,
        canEditVehicles = featuresRepository.cachedFeatures.canCreateAndEditVehicles
    )

    override fun addVehicle() {
        // The reload runs only after launchAddVehicleFlow returns, so a vehicle added in that flow
        // appears in the refreshed list.
        launch {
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
            // The reload runs after the new selection is reported, so the rebuilt state carries
            // the new selectedVin.
            selectedVehicle.reportSelectedVehicle(vehicle)
            attemptLoadVehicles()
        }
    }

    override fun retryLoadVehicles() {
        launch {
            attemptLoadVehicles()
        }
    }

}
