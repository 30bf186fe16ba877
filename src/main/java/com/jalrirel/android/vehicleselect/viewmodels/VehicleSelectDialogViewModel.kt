/*
 * Sets out the view model behind the vehicle select dialog. The dialog reports user actions
 * through three methods. It shows a State that is loading, a network error, or a vehicle list with
 * an optional selected VIN. A VehicleDetermined event carries the vehicle that was chosen.
 */
package com.jalrirel.android.vehicleselect.viewmodels

import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.vehicleapi.models.Vehicle

interface VehicleSelectDialogViewModel : Stateful<VehicleSelectDialogViewModel.State>,
                                         Eventful<VehicleSelectDialogViewModel.Event> {

    fun addVehicleClicked()
    fun onVehicleSelected(vehicle: Vehicle)
    fun retryLoadVehicles()

    sealed class State {
        object Loading : State()
        data class NetworkError(val exception: Exception) : State()
        data class WithVehicles(
                val vehicles: List<Vehicle>,
                val selectedVin: String?
        ) : State()
    }

    sealed class Event {
        data class VehicleDetermined(val vehicle: Vehicle) : Event()
    }
}
