/*
 * Loads the submodels for a year, make and model from the AAIA repository, so it needs the ids
 * picked in both earlier steps. Construction and retryLoad both run attemptLoadSubmodels. That
 * method sets the loading state, calls getSubmodels, and forwards either the values or a network
 * error to the base class.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.AAIARepository

class SelectAAIASubmodelViewModel(
    private val aaiaRepository: AAIARepository,
    private val year: Int,
    private val makeId: Int,
    private val modelId: Int
) : SelectVehicleAttributeViewModel() {
    companion object {
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.SUBMODEL
    }

    init {
        launch {
            attemptLoadSubmodels()
        }
    }

    suspend fun attemptLoadSubmodels() {
        setListState(State.ListState.Loading)
        val response = aaiaRepository.getSubmodels(year, makeId, modelId)
        if (response is Response.Success) {
            // Unlike the make and model steps, this one passes true to onAttributesLoaded.
            onAttributesLoaded(response.value, true)
        } else if (response is Response.Error) {
            onNetworkError()
        }
    }

    override fun retryLoad() {
        launch {
            attemptLoadSubmodels()
        }
    }

    private fun setListState(listState: State.ListState) = setState(State(MESSAGE_KEY, listState))
}
