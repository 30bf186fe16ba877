/*
 * Loads the vehicle makes for one year from the AAIA repository and publishes them through the
 * shared attribute-selection state. Construction starts the first load, and retryLoad repeats it.
 * Each attempt first shows a loading list, then hands the results or an error to the base class.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.AAIARepository

class SelectAAIAMakeViewModel(
    private val aaiaRepository: AAIARepository,
    private val year: Int
) : SelectVehicleAttributeViewModel() {
    companion object {
        /**
         * Tags every state this view model emits as the make step.
         */
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.MAKE
    }

    init {
        launch {
            attemptLoadMakes()
        }
    }

    suspend fun attemptLoadMakes() {
        // Set before each request, so a retry also shows the loading list again.
        setListState(State.ListState.Loading)
        val response = aaiaRepository.getMakes(year)
        if (response is Response.Success) {
            onAttributesLoaded(response.value, false)
        } else if (response is Response.Error) {
            onNetworkError()
        }
    }

    override fun retryLoad() {
        launch {
            attemptLoadMakes()
        }
    }

    private fun setListState(listState: State.ListState) = setState(State(MESSAGE_KEY, listState))
}
