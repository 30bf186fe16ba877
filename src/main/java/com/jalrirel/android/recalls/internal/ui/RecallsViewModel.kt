/*
 * Publishes the recalls state as a StateFlow. Each change of the selected vehicle cancels any load
 * in flight, shows Loading and fetches that vehicle's alerts on the given dispatcher; a cleared
 * selection shows NoVehicle. Picking an unseen alert reports it to the server and swaps the
 * server's copy into the loaded list.
 */
package com.jalrirel.android.recalls.internal.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository
import com.jalrirel.android.recalls.RecallAlertRepository.RepoResponse
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.collectKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The selected vehicle's recall alerts, for the recalls screen and the recalls card. */
class RecallsViewModel(
    private val recallsRepo: RecallAlertRepository,
    private val dispatcher: CoroutineDispatcher,
    selectedVehicleStore: SelectedVehicleStore,
) : ViewModel() {
    /**
     * Loading lasts until a response arrives; any unsuccessful response becomes NetworkError, and
     * a successful empty list becomes RecallsNoData rather than an empty RecallsLoaded.
     */
    sealed class State {
        object Loading : State()
        object NetworkError : State()
        object NoVehicle : State()
        object RecallsNoData : State()
        data class RecallsLoaded(val recalls: List<RecallAlert>) : State()
    }

    /**
     * Starts as Loading, so the screen shows a wait before the first vehicle key arrives.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    /**
     * The current fetch, kept so that the next call to loadAlerts can cancel it before starting
     * its own.
     */
    private var loadJob: Job? = null

    init {
        // Reloads whenever another vehicle is selected.
        selectedVehicleStore.collectKeys(viewModelScope) { keys ->
            if (keys == null) _state.value = State.NoVehicle else loadAlerts(keys.vehicleId)
        }
    }

    fun loadAlerts(vehicleId: Int) {
        loadJob?.cancel()
        _state.value = State.Loading
        loadJob = viewModelScope.launch(dispatcher) {
            // The when is exhaustive over the repository's two response kinds, so adding a kind
            // forces a new case here.
            _state.value = when (val response = recallsRepo.getRecallAlerts(vehicleId)) {
                is RepoResponse.Success -> if (response.data.isEmpty()) State.RecallsNoData else State.RecallsLoaded(response.data)
                is RepoResponse.Unsuccessful -> State.NetworkError
            }
        }
    }

    /** Marks the alert seen on the server and shows it as seen in the list. */
    fun recallSelected(alert: RecallAlert) {
        // Alerts already seen make no server call.
        if (alert.isSeen()) return
        viewModelScope.launch(dispatcher) {
            // A failed report leaves the list unchanged.
            val seen = (recallsRepo.onRecallAlertSeen(alert) as? RepoResponse.Success)?.data ?: return@launch
            // If the state is no longer a loaded list, for example because a reload started
            // meanwhile, the seen alert is dropped.
            val loaded = _state.value as? State.RecallsLoaded ?: return@launch
            // Replaces only the alert with the matching id: for ids [5, 7, 9] and seen id 7, the
            // result is [5, seen 7, 9].
            _state.value = State.RecallsLoaded(loaded.recalls.map { if (it.id == seen.id) seen else it })
        }
    }
}
