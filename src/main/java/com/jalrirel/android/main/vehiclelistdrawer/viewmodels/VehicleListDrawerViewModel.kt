/*
 * Defines the drawer's contract: a state that is Loading, a vehicle list or a network error, plus
 * user actions that change or reload it.
 */
package com.jalrirel.android.main.vehiclelistdrawer.viewmodels

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.vehicleapi.models.Vehicle

interface VehicleListDrawerViewModel : Stateful<VehicleListDrawerViewModel.State> {

    sealed class State {
        object Loading : State()
        /**
         * selectedVin is nullable, so a list can have no selected vehicle.
         */
        data class WithVehicles(
                val vehicles: List<Vehicle>,
                val selectedVin: String?,
                val canEditAndCreate: Boolean
        ) : State()

        data class NetworkError(val exception: Exception) : State()
    }

    fun retryLoadVehicles()

    fun editVehicle(vehicle: Vehicle)

    fun addVehicle()

    fun onVehicleSelected(vehicle: Vehicle)
}
