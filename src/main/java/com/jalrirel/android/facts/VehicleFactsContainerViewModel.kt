/*
 * Exposes the selected vehicle as view state. The state starts as NoVehicle, then a launched
 * coroutine collects the selected vehicle's keys and replaces the state with a WithVehicle built
 * from each emission.
 */
package com.jalrirel.android.facts

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicle.SelectedVehicle

import kotlinx.coroutines.flow.collect

class VehicleFactsContainerViewModel(
  private val selectedVehicle: SelectedVehicle
) : ViewModel(), StatefulViewModel<VehicleFactsContainerViewModel.State> by StatefulViewModel() {

  init {
    // Set before collection starts, so observers have a state even if keysFlow never emits.
    setState(State.NoVehicle)
    launch {
      selectedVehicle.keysFlow.collect {
        setState(toState(it))
      }
    }
  }

  internal fun toState(keys: SelectedVehicle.VehicleKeys): State {
    return State.WithVehicle(
      keys.vehicleId,
      keys.vin
    )
  }

  sealed class State {
    object Loading : State()
    object NoVehicle : State()

    data class WithVehicle(
      val vehicleId: Int,
      val vin: String
    ) : State()
  }
}
