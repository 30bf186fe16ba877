/*
 * Fetches the models for the make given by makeId from the legacy repository on creation and on
 * each retryLoad, with the same loading, success and error flow as the make selector.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.LegacyRepository

class SelectLegacyModelViewModel(
        private val legacyRepository: LegacyRepository,
        private val makeId: Int
): SelectVehicleAttributeViewModel() {

    init {
        launch { attemptLoadModels() }
    }

    private suspend fun attemptLoadModels() {
        setListState(State.ListState.Loading)
        // makeId is fixed at construction, so every retry asks for the same make's models.
        when(val response = legacyRepository.getModels(makeId)) {
            is Response.Success -> onAttributesLoaded(response.value, false)
            is Response.Error -> onNetworkError()
        }
    }

    override fun retryLoad() {
        launch { attemptLoadModels() }
    }

    private fun setListState(newListState: State.ListState) {
        // Tags each state with the MODEL message key.
        setState(State(MESSAGE_KEY, newListState))
    }

    companion object {
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.MODEL
    }

}
