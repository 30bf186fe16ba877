/*
 * Turns the selected-vehicle keys from SelectedVehicleStore into container states: it starts at
 * NoVehicle, and each keys value collected from keysFlow replaces the state with a WithVehicle.
 */
package com.jalrirel.android.facts

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleKeys
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore

class VehicleFactsContainerLegacyViewModel constructor(
    private val selectedVehicleStore: SelectedVehicleStore
) : LegacyViewModel(),
    StatefulViewModel<VehicleFactsContainerLegacyViewModel.State> by StatefulViewModel() {

    init {
        setState(State.NoVehicle)

        launch {
            selectedVehicleStore.keysFlow.collect { keys ->
                setState(keys.toState())
            }
        }
    }

    /**
     * For keys with vehicleId 42 and vin "ABC", this yields WithVehicle(42, "ABC"); as a data
     * class, two such states with equal fields compare equal.
     */
    private fun SelectedVehicleKeys.toState(): State = State.WithVehicle(
        vehicleId = vehicleId,
        vin = vin
    )

    sealed class State {
        object Loading : State()
        object NoVehicle : State()
        data class WithVehicle(
            val vehicleId: Int,
            val vin: String
        ) : State()
    }
}
