/*
 * Fetches the styles for one make, model and year from the legacy repository on creation and on
 * each retryLoad, showing loading first and then passing the result to onAttributesLoaded or
 * onNetworkError.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.LegacyRepository

class SelectLegacyStyleViewModel(
        private val legacyRepository: LegacyRepository,
        private val makeId: Int,
        private val modelId: Int,
        private val year: Int
): SelectVehicleAttributeViewModel() {

    init {
        launch { attemptLoadStyle() }
    }

    private suspend fun attemptLoadStyle() {
        setListState(State.ListState.Loading)
        when(val response = legacyRepository.getStyles(makeId, modelId, year)) {
            is Response.Success -> onAttributesLoaded(response.value, true)
            is Response.Error -> onNetworkError()
        }
    }

    override fun retryLoad() {
        launch { attemptLoadStyle() }
    }

    private fun setListState(newListState: State.ListState) {
        setState(State(MESSAGE_KEY, newListState))
    }

    companion object {
        /**
         * The STYLE key labels every state this view model sets.
         */
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.STYLE
    }

}
