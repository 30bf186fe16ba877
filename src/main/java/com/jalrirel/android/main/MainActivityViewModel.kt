/*
 * Holds the selected vehicle as view model state. It collects the selected-vehicle flow from
 * creation onward and replaces the state with each vehicle the flow emits.
 */
package com.jalrirel.android.main

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.flow.collect

internal class MainActivityViewModel(
    private val selectedVehicle: SelectedVehicle,
) : ViewModel(), StatefulViewModel<MainActivityViewModel.State> by StatefulViewModel() {

    data class State(val vehicle: Vehicle)

    init {
        /**
         * The collection runs in the view model's own launch scope and keeps going for as long as
         * the flow emits.
         */
        launch {
            selectedVehicle.getSelectedVehicleFlow()
                .collect {
                    onNewVehicle(it)
                }
        }
    }

    private fun onNewVehicle(vehicle: Vehicle) {
        state = State(vehicle = vehicle)
    }

}
