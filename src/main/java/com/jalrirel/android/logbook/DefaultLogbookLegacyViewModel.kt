/*
 * Drives the logbook screen's state from the selected vehicle. Each VIN emitted by the store's
 * keys flow restarts a first-page load, which moves the state through Loading to NoLogs, WithLogs
 * or NetworkError. Scrolling to the bottom appends the next page onto an existing WithLogs state.
 * An items-changed event reloads page one for the VIN the store currently holds. First-page loads
 * share updateJob, so only the latest one keeps running, while page appends are launched
 * separately and are not cancelled by a reload.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.logbook.LogbookViewModel.State
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin
import kotlinx.coroutines.Job

class DefaultLogbookLegacyViewModel constructor(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val logbookRepository: LogbookRepository
) : LegacyViewModel(), LogbookViewModel, StatefulViewModel<State> by StatefulViewModel() {

    /**
     * Holds the running first-page load; each new load cancels it before replacing it.
     */
    private var updateJob: Job? = null

    init {
        launch {
            selectedVehicleStore.keysFlow.collect { keys ->
                onVehicleDetermined(keys.vin)
            }
        }
    }

    private suspend fun loadNextPageOfLogs(vin: String) {
        // Only valid after a first page has loaded; in any other state the event is ignored.
        val state = currentState as? State.WithLogs ?: return
        // Pages start at 1, so after the first page (currentPage 1) this requests page 2.
        val nextPage = state.currentPage + 1
        setState(state.copy(isLoading = true))
        // On failure, go back to the state from before loading started
        val newLogs = logbookRepository.getLogbookItems(vin, nextPage).valueIfSuccess ?: run {
            setState(state)
            return
        }
        setState(
            state.copy(
                logbookItems = state.logbookItems + newLogs,
                currentPage = nextPage,
                isLoading = false
            )
        )
    }

    private suspend fun updateLogbookState(vin: String) {
        setState(State.Loading)
        // A failed first page shows NetworkError instead of keeping any logs shown before the
        // reload.
        val logs =
            logbookRepository.getLogbookItems(vin, 1).valueIfSuccess ?: run {
                setState(State.NetworkError)
                return
            }

        if (logs.isEmpty())
            setState(State.NoLogs)
        else {
            // Records page 1 with isLoading false, so a later scroll can request page 2.
            setState(State.WithLogs(vin, logs, 1, false))
        }
    }

    private fun onVehicleDetermined(vin: String) {
        // Cancel the previous vehicle's load first, so it cannot write state for the new VIN.
        updateJob?.cancel()
        updateJob = launch {
            updateLogbookState(vin)
        }
    }

    override fun onScrollBottom() {
        launch {
            // With no selected vehicle, the scroll event loads nothing.
            val selectedVin = selectedVehicleStore.getSelectedVin() ?: return@launch
            loadNextPageOfLogs(selectedVin)
        }
    }

    override fun onLogbookItemsChanged() {
        updateJob?.cancel()
        updateJob = launch {
            val selectedVin = selectedVehicleStore.getSelectedVin() ?: return@launch
            updateLogbookState(selectedVin)
        }
    }
}
