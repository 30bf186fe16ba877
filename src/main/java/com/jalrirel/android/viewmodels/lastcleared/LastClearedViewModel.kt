/*
 * Derives a last-cleared distance state from the logbook's state and exposes it as a StateFlow. On
 * creation it collects the logbook view model's state for the life of viewModelScope. Loading,
 * network error and no-vehicle map directly, while a state with logs is resolved from its latest
 * entry. Only a Scan entry triggers a repository fetch, chosen by scan generation, which becomes
 * Loaded or Error.
 */
package com.jalrirel.android.viewmodels.lastcleared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LastClearedViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val pullEventRepository: PullEventRepository,
    private val logbookViewModel: LogbookViewModel,
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        /**
         * kmSinceCleared is copied straight from the response payload, so a Loaded state can still
         * hold null.
         */
        data class Loaded(val kmSinceCleared: Int?) : State()
        data object NoData : State()
        data object Error : State()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    init {
        // Mirror the logbook's state, loading the last-cleared distance once logs are available
        viewModelScope.launch {
            // collect suspends while load runs, so a later logbook emission is handled only after
            // the current fetch finishes.
            logbookViewModel.state.collect { logbookState ->
                val newState = when(logbookState) {
                    LogbookViewModel.State.Loading -> State.Loading
                    LogbookViewModel.State.NetworkError -> State.Error
                    LogbookViewModel.State.NoVehicle -> State.NoData
                    is LogbookViewModel.State.WithLogs -> load(logbookState.lastScan)
                }
                setState(newState)
            }
        }
    }

    /**
     * A null entry or any entry other than a Scan gives NoData, e.g. a latest CodesCleared entry.
     */
    private suspend fun load(lastScan: LogbookItem?): State {
        if (lastScan == null)
            return State.NoData

        return when(lastScan) {
            is LogbookItem.CodesCleared -> State.NoData
            is LogbookItem.Scan -> loadLastCleared(lastScan.scanId, lastScan.scanGeneration)
            is LogbookItem.Log -> State.NoData
        }
    }

    private suspend fun loadLastCleared(
        pullId: Int,
        scanGeneration: ScanGeneration,
    ): State {
        // Publishing Loading before the fetch lets observers see it while the call suspends; the
        // caller then sets the final state.
        setState(State.Loading)

        val response = when (scanGeneration) {
            ScanGeneration.legacy -> pullEventRepository.getPullEvent(pullId)
            ScanGeneration.omni -> pullEventRepository.getOmniPullEvent(pullId)
            // An unknown generation returns NoData straight away without calling the repository.
            ScanGeneration.UNKNOWN__ -> return State.NoData
        }

        return when(response) {
            is PullEventRepoResponse.Error -> {
                State.Error
            }
            is PullEventRepoResponse.Successful -> {
                State.Loaded(response.payload.kmSinceCleared)
            }
        }
    }

    private fun setState(newState: State) {
        // StateFlow skips values equal to the current one, so a repeated NoData or Error is not
        // re-emitted.
        _state.update { newState }
    }
}
