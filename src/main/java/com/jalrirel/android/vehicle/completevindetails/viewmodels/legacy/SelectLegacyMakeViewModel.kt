/*
 * Fetches vehicle makes from the legacy repository on creation and again on each retryLoad,
 * passing a success to onAttributesLoaded and an error to onNetworkError.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.LegacyRepository

class SelectLegacyMakeViewModel(
        private val legacyRepository: LegacyRepository
): SelectVehicleAttributeViewModel() {

    init {
        launch { attemptLoadMakes() }
    }

    private suspend fun attemptLoadMakes() {
        // Loading is set before the suspend call, so after an error a retry shows loading again
        // while getMakes runs.
        setListState(State.ListState.Loading)
        when(val response = legacyRepository.getMakes()) {
            is Response.Success -> onAttributesLoaded(response.value, false)
            is Response.Error -> onNetworkError()
        }
    }

    override fun retryLoad() {
        launch { attemptLoadMakes() }
    }

    private fun setListState(newListState: State.ListState) {
        // Every state built here carries the MAKE key, so only the list part varies between
        // states.
        setState(State(MESSAGE_KEY, newListState))
    }

    companion object {
        val MESSAGE_KEY = SelectVehicleAttributeViewModel.State.MessageKey.MAKE
    }

}
