/*
 * Loads the models of one make in one year from the AAIA repository, following the same steps as
 * the make view model but sending makeId along with year. Loading starts on construction and again
 * on each retryLoad. A Success result goes to onAttributesLoaded and an Error goes to
 * onNetworkError.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.AAIARepository

class SelectAAIAModelViewModel(
    private val aaiaRepository: AAIARepository,
    private val year: Int,
    private val makeId: Int
) : SelectVehicleAttributeViewModel() {
    companion object {
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.MODEL
    }

    init {
        launch {
            attemptLoadModels()
        }
    }

    suspend fun attemptLoadModels() {
        setListState(State.ListState.Loading)
        // The year and the makeId picked in the earlier steps together narrow this request.
        val response = aaiaRepository.getModels(year, makeId)
        if (response is Response.Success) {
            onAttributesLoaded(response.value, false)
        } else if (response is Response.Error) {
            onNetworkError()
        }
    }

    override fun retryLoad() {
        launch {
            attemptLoadModels()
        }
    }

    private fun setListState(listState: State.ListState) = setState(State(MESSAGE_KEY, listState))
}
