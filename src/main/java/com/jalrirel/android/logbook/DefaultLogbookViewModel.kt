/*
 * Shows the logbook for the currently selected vehicle as a paged list of items held in a shared
 * view state. Each vehicle emitted by the selection flow cancels the previous work, loads page 1,
 * then waits in a loop on two triggers. A scroll-to-bottom trigger appends the next page, and an
 * items-changed trigger reloads from page 1.
 */
package com.jalrirel.android.logbook

import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.framework.viewmodel.awaitLoop
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.vehicle.SelectedVehicle
import kotlinx.coroutines.Job

class DefaultLogbookViewModel(
    private val selectedVehicle: SelectedVehicle,
    private val logbookRepository: LogbookRepository,
) : ViewModel(), LogbookViewModel,
    StatefulViewModel<LogbookViewModel.State> by StatefulViewModel() {
    /**
     * Holds the job for the current vehicle, so that a new selection can cancel the earlier load
     * and trigger loop.
     */
    private var updateJob: Job? = null

    // Each trigger is registered with this owner's process tracker on first access
    private val scrollBottom: Triggerable<Unit> by lazy {
        BaseTrigger.Trigger0().also { addTrigger(processTracker, it) }
    }
    private val logbookItemsChanged: Triggerable<Unit> by lazy {
        BaseTrigger.Trigger0().also { addTrigger(processTracker, it) }
    }

    init {
        launch {
            selectedVehicle.getSelectedVehicleFlow().collect { vehicle ->
                onVehicleDetermined(vehicle.vin)
            }
        }
    }

    private fun onVehicleDetermined(vin: String) {
        // Cancelling first keeps the previous vin's loop from appending pages or resetting the
        // state after the switch.
        updateJob?.cancel()
        updateJob = launch {
            updateLogbookState(vin)
            awaitLoop {
                on(scrollBottom) {
                    loadNextPageOfLogs(vin)
                }
                on(logbookItemsChanged) {
                    updateLogbookState(vin)
                }
            }
        }
    }

    override fun onLogbookItemsChanged() {
        trigger(logbookItemsChanged)
    }

    override fun onScrollBottom() {
        trigger(scrollBottom)
    }

    private suspend fun loadNextPageOfLogs(vin: String) {
        // Only valid once a first page has loaded; in any other state the event is ignored.
        val state = currentState as? LogbookViewModel.State.WithLogs ?: return
        // For example, with page 1 shown, currentPage is 1, so a scroll requests page 2 and
        // appends its items.
        val page = state.currentPage + 1
        setState(state.copy(isLoading = true))
        val items = logbookRepository.getLogbookItems(vin, page).value
        // On failure the earlier state is restored, which clears isLoading and keeps the items and
        // page, so the next scroll retries the same page.
        if (items == null) {
            setState(state)
            return
        }
        setState(
            state.copy(
                logbookItems = state.logbookItems + items,
                currentPage = page,
                isLoading = false
            )
        )
    }

    private suspend fun updateLogbookState(vin: String) {
        // A reload starts over at page 1 and drops any appended pages. A null result becomes
        // NetworkError and an empty list becomes NoLogs.
        setState(LogbookViewModel.State.Loading)
        val items = logbookRepository.getLogbookItems(vin, 1).value
        if (items == null) {
            setState(LogbookViewModel.State.NetworkError)
            return
        }
        if (items.isEmpty()) {
            setState(LogbookViewModel.State.NoLogs)
        } else {
            setState(LogbookViewModel.State.WithLogs(vin, items, 1, isLoading = false))
        }
    }
}
