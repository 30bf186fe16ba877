/*
 * Exposes the vehicle value screen state as a StateFlow and reloads it from the repository
 * whenever the selected-vehicle store emits valid keys. Each load first shows Loading, cancels any
 * load still running, and then maps the repository response to a single State.
 */
package com.jalrirel.android.vehiclevalue.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.collectValidKeys
import com.jalrirel.android.vehiclevalue.internal.api.RepoResponse
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VehicleValueViewModel(
    val repository: VehicleValueRepository,
    private val selectedVehicleStore: SelectedVehicleStore
) : ViewModel() {
    sealed class State {
        object Loading : State()
        object NoMileage : State()
        object NothingFound : State()
        object NetworkError : State()
        data class WithVehicleValue(val value: VehicleValue) : State()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    /**
     * Read-only view of the state, so only this class can change it.
     */
    val state: StateFlow<State> = _state

    /**
     * Holds the most recent load, so that only that load can publish a result.
     */
    private var loadJob: Job? = null

    init {
        selectedVehicleStore.collectValidKeys(viewModelScope) { keys ->
            loadVehicleValueData(keys!!.vehicleId)
        }
    }

    /**
     * Both RepoError and a Loading response become NetworkError. NoneFound becomes NoMileage.
     */
    internal fun toState(response: RepoResponse): State = when (response) {
        is RepoResponse.Successful -> State.WithVehicleValue(response.payload)
        RepoResponse.NoneFound -> State.NoMileage
        is RepoResponse.RepoError -> State.NetworkError
        RepoResponse.Loading -> State.NetworkError
    }

    /**
     * If this is called for vehicle 5 and then for vehicle 7 before 5 returns, the first job is
     * cancelled and only the result for 7 reaches the state.
     */
    fun loadVehicleValueData(vehicleId: Int) {
        setState(State.Loading)
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            val response = repository.getVehicleValue(vehicleId)
            // The repository turns a cancelled request into an error, so a cancelled fetch must
            // not set it.
            if (isActive) setState(toState(response))
        }
    }

    /**
     * A direct call made while a load is running is overwritten when that load finishes.
     */
    fun setState(newState: State) {
        _state.value = newState
    }
}
