/*
 * Loads the selectable vehicle years from the repository as soon as the view model is built. A
 * successful response is passed to the base class's onAttributesLoaded and an error to
 * onNetworkError, and retryLoad reruns the same load in a new coroutine.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.AAIARepository

class SelectAAIAYearViewModel(val aaiaRepository: AAIARepository) : SelectVehicleAttributeViewModel() {


    init {
        launch { attemptLoadYears() }
    }

    suspend fun attemptLoadYears() {
        // Loading is set before the suspending call so the list shows progress while getYears
        // runs, on the first load and on every retry.
        setListState(SelectVehicleAttributeViewModel.State.ListState.Loading)
        when (val response = aaiaRepository.getYears()) {
            is Response.Success -> onAttributesLoaded(response.value, false)
            is Response.Error -> onNetworkError()
        }
    }

    override fun retryLoad() {
        launch { attemptLoadYears() }
    }

    fun setListState(listState: SelectVehicleAttributeViewModel.State.ListState) {
        // Every state set in this class goes through here, so each one carries the YEAR message
        // key.
        setState(SelectVehicleAttributeViewModel.State(MESSAGE_KEY, listState))
    }

    companion object {
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.YEAR
    }
}
