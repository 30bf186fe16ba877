/*
 * Drives the logbook screen's state for the selected vehicle: once a VIN is known, a launched job
 * loads page one from the repository and then waits in a loop for scroll-to-bottom and
 * items-changed triggers. Scroll-bottom appends the next page to WithLogs state, while
 * items-changed reloads from page one. A new VIN cancels the running job and starts over, so one
 * loop serves one vehicle at a time.
 */
package com.jalrirel.android.main.logbook.ui

import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.framework.viewmodel.awaitLoop
import com.jalrirel.android.main.logbook.repository.LogbookRepository
import com.jalrirel.android.vehicle.SelectedVehicle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

class DefaultLogbookViewModel(
    private val selectedVehicle: SelectedVehicle,
    private val logbookRepository: LogbookRepository
) : LogbookViewModel, ViewModel(),
    StatefulViewModel<LogbookViewModel.State> by StatefulViewModel() {

    // Each trigger is created and registered with this owner on first access
    val scrollBottom: Triggerable<Unit> by lazy {
        val trigger = BaseTrigger.Trigger0()
        addTrigger(processTracker, trigger)
        trigger
    }
    val logbookItemsChanged: Triggerable<Unit> by lazy {
        val trigger = BaseTrigger.Trigger0()
        addTrigger(processTracker, trigger)
        trigger
    }

    private var updateJob: Job? = null

    override fun onLogbookItemsChanged() {
        trigger(logbookItemsChanged)
    }

    override fun onScrollBottom() {
        trigger(scrollBottom)
    }

    suspend fun loadNextPageOfLogs(vin: String) {
        // Only valid while the state is WithLogs; in any other state the event is ignored.
        val state = currentState as? LogbookViewModel.State.WithLogs ?: return
        // Pages are counted from 1, so with currentPage 2 this requests page 3.
        val nextPage = state.currentPage + 1
        setState(state.copy(isLoading = true))
        val result = logbookRepository.getLogbookItems(vin, nextPage).value
        if (result == null) {
            // A null result puts back the state captured before the request, so the page number
            // and items stay unchanged.
            setState(state)
        } else {
            val adjustedState = state.copy(
                logbookItems = state.logbookItems + result,
                currentPage = nextPage,
                isLoading = false
            )
            setState(adjustedState)
        }
    }

    fun onVehicleDetermined(vin: String) {
        // Cancelling the previous job stops its trigger loop, so events for an earlier VIN no
        // longer load pages.
        updateJob?.cancel()
        updateJob = launch {
            updateLogbookState(vin)

            awaitLoop {
                on(scrollBottom) { loadNextPageOfLogs(vin) }
                on(logbookItemsChanged) { updateLogbookState(vin) }
            }
        }
    }

    suspend fun updateLogbookState(vin: String) {
        setState(LogbookViewModel.State.Loading)
        // Null means the request failed and an empty list means there are no logs; either way the
        // paging state is dropped.
        val result = logbookRepository.getLogbookItems(vin, 1).value
        if (result == null) setState(LogbookViewModel.State.NetworkError)
        else if (result.isEmpty()) setState(LogbookViewModel.State.NoLogs)
        else setState(LogbookViewModel.State.WithLogs(vin, result, 1, false))
    }

    init {
        val selectedVin = selectedVehicle.selectedVin
        if (selectedVin == null) setState(LogbookViewModel.State.NoVehicle) else onVehicleDetermined(selectedVin)
        // Each key emission re-runs the vehicle setup, restarting loading for that VIN.
        launch { selectedVehicle.keysFlow.collect { onVehicleDetermined(it.vin) } }
    }
}
