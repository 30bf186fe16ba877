/*
 * Handles a VIN-entry screen that turns a submitted VIN into a created vehicle for the user.
 * vinSubmitted fetches the VIN details from the repository and passes them to handleVinDetails. If
 * any info is missing, handleVinDetails emits an event and takes the completed details from
 * vinDetailsCompleted, which updatedVinDetailsReceived triggers. It then creates the vehicle,
 * reports it as the selected vehicle and emits a success event. Each failed repository call puts
 * the screen back to entering the VIN and emits a network-error event.
 */
package com.jalrirel.android.vehicle.createvehiclefromvinentry.viewmodels

import com.jalrirel.android.createvehiclefromvinentry.viewmodels.CreateVehicleFromVinEntryViewModel
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.VinDetails

class DefaultCreateVehicleFromVinEntryViewModel(
        initialVin: String,
        private val userId: Int,
        private val selectedVehicle: SelectedVehicle,
        val vehicleRepository: VehicleRepository)
    : CreateVehicleFromVinEntryViewModel,
        ViewModel(),
        StatefulViewModel<CreateVehicleFromVinEntryViewModel.State> by StatefulViewModel(),
        EventfulViewModel<CreateVehicleFromVinEntryViewModel.Event> by EventfulViewModel() {

    // Registered with this view model's process tracker on first use
    val vinDetailsCompleted: Triggerable<VinDetails> by lazy {
        BaseTrigger.Trigger1<VinDetails>().also { addTrigger(processTracker, it) }
    }

    init {
        // The screen starts in the entering state, prefilled with the VIN given at construction.
        setState(State.EnteringVin(initialVin))
    }

    override fun updatedVinDetailsReceived(vinDetails: VinDetails) {
        vinDetailsCompleted.trigger(vinDetails)
    }

    override fun vinSubmitted(vin: String) {
        launch {
            setState(State.Loading)
            val response = vehicleRepository.getVinDetails(vin)

            if (response is VehicleRepoResponse.Successful) {
                // The state goes back to entering before any prompt for missing details, so the
                // screen is not left on Loading while it waits for them.
                setState(State.EnteringVin(vin))
                handleVinDetails(response.payload)
            }

            if (response is VehicleRepoResponse.Unsuccessful) {
                setState(State.EnteringVin(vin))
                emitEvent(Event.NetworkError.VinDetails)
            }
        }
    }

    suspend fun handleVinDetails(details: VinDetails) {
        val completedDetails = if (details.isAnyInfoMissing()) {
            emitEvent(Event.VinDetailsNeedUpdate(details))
            // This call finishes only after updatedVinDetailsReceived triggers vinDetailsCompleted
            // with the completed details.
            vinDetailsCompleted.await()
        } else {
            details
        }

        setState(State.Loading)
        val request = VehicleRepository.CreateVehicleRequest(userId, completedDetails, true)
        val createdVehicleResponse = vehicleRepository.createVehicle(request)

        if (createdVehicleResponse is VehicleRepoResponse.Successful) {
            selectedVehicle.reportSelectedVehicle(createdVehicleResponse.payload)
            emitEvent(Event.VehicleSuccessfullyCreated(createdVehicleResponse.payload))
        }

        if (createdVehicleResponse is VehicleRepoResponse.Unsuccessful) {
            // The VIN comes from the fetched details, not the completed ones.
            setState(State.EnteringVin(details.vin))
            emitEvent(Event.NetworkError.Vehicle)
        }
    }
}
