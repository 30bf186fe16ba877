/*
 * Turns the currently selected vehicle into a mileage screen state published through a StateFlow.
 * Selection changes from the store drive vehicleSelected, which shows LoadingMileage at once and
 * then loads on the injected dispatcher. The mileage number comes from the vehicle record and the
 * gauges from the measured-mileage call, and a result is published only if its vehicle is still
 * selected.
 */
package com.jalrirel.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.selectedvehiclestore.collectKeys
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class MileageViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val mileageRepo: MileageRepository,
    private val selectedVehicleStore: SelectedVehicleStore,
       private val vehicleRepository: VehicleRepository,
) : ViewModel() {
    public sealed class State {
        public object NoVehicle: State()
        public object LoadingMileage: State()
        public data class MileageCouldNotBeLoaded(val reason: Reason): State() {
            public enum class Reason {
                NO_MILEAGE_AVAILABLE,
                NETWORK_ERROR,
            }
        }
        /**
         * gauges is null when the measured-mileage call failed or had no optional value, while
         * mileageValue is still shown.
         */
        public data class MileageLoaded(
            val mileageValue: Int,
            val gauges: List<Gauge>?
        ): State()
    }

    /**
     * Stays NoVehicle until the store reports its first key.
     */
    private val _state = MutableStateFlow<State>(State.NoVehicle)
    public val state: StateFlow<State> = _state

    init {
        // A null key means nothing is selected, and each non-null key starts a fresh load.
        selectedVehicleStore.collectKeys(viewModelScope) { key ->
            if (key == null) {
                setNoVehicles()
            } else {
                vehicleSelected(key)
            }
        }
    }

    private suspend fun loadMileage(
        repo: MileageRepository,
        selectedVehicle: VehicleKeys
    ): State {
        // A failure here is not an error state: valueIfSuccess gives null, so only the gauges are
        // lost and the vehicle lookup decides the outcome.
        val mileagePrediction = repo.getMeasuredMileage(selectedVehicle.vin).valueIfSuccess
        val gauges = mileagePrediction?.optionalValue?.gauges

        // Example: a successful lookup with predictedCurrentMileage 42000 and null gauges gives
        // MileageLoaded(42000, null), a null prediction gives NO_MILEAGE_AVAILABLE, and an
        // Unsuccessful response gives NETWORK_ERROR.
        return when(val result = vehicleRepository.getVehicleById(selectedVehicle.vehicleId)) {
            is VehicleRepository.VehicleRepoResponse.Successful -> {
                val predicted = result.payload.predictedCurrentMileage
                if (predicted == null) {
                    State.MileageCouldNotBeLoaded(State.MileageCouldNotBeLoaded.Reason.NO_MILEAGE_AVAILABLE)
                } else {
                    State.MileageLoaded(predicted, gauges)
                }
            }
            is VehicleRepository.VehicleRepoResponse.Unsuccessful -> State.MileageCouldNotBeLoaded(State.MileageCouldNotBeLoaded.Reason.NETWORK_ERROR)
        }
    }

    private fun setNoVehicles() {
        setState(State.NoVehicle)
    }

    private fun setState(state: State) {
        _state.value = state
    }

    public fun vehicleSelected(vehicleKeys: VehicleKeys) {
        // Set before launching, so observers see loading immediately.
        setState(State.LoadingMileage)
        viewModelScope.launch(dispatcher) {
            val afterWork = loadMileage(mileageRepo, vehicleKeys)

            // Check if we still have this vehicle ID selected...
            val currentVehicleId = selectedVehicleStore.getSelectedVehicleId()
            // Drops a stale result: if the selection changed or was cleared during the load, this
            // outcome is discarded so it cannot overwrite a newer vehicle's state.
            if (currentVehicleId != null && currentVehicleId == vehicleKeys.vehicleId) {
                setState(afterWork)
            }
        }
    }
}
