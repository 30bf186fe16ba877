/*
 * Defines a view model contract whose state is loading, a vehicle list or a network error, along
 * with the drawer actions it accepts.
 */
package com.jalrirel.android.main.vehiclelistdrawer

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.vehicle.Vehicle

interface VehicleListDrawerViewModel : Stateful<VehicleListDrawerViewModel.State> {

    sealed class State {
        object Loading : State()
        data class WithVehicles(
            val vehicles: List<Vehicle>,
            val selectedVin: String?,
            val canEditAndCreate: Boolean
        ) : State()

        object NetworkError : State()
    }

    fun retryLoadVehicles()
    fun editVehicle(vehicle: Vehicle)
    fun addVehicle()
    fun onVehicleSelected(vehicle: Vehicle)
}
