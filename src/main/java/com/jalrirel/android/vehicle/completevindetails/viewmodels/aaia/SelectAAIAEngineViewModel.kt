/*
 * Loads the engine list for a fixed year, make, model and submodel from the AAIA repository and
 * publishes it as list state. Loading starts once at construction and again on every retryLoad.
 * Each attempt first shows Loading, then passes a successful result to onAttributesLoaded or
 * reports a network error.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel.State
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel.State.ListState
import com.jalrirel.android.vindetails.AAIARepository

class SelectAAIAEngineViewModel(
  private val aaiaRepository: AAIARepository,
  private val year: Int,
  private val makeId: Int,
  private val modelId: Int,
  private val submodelId: Int
) :
  SelectVehicleAttributeViewModel() {

  init {
    launch {
      attemptLoadEngines()
    }
  }

  suspend fun attemptLoadEngines() {
    setListState(ListState.Loading)
    aaiaRepository.getEngines(year, makeId, modelId, submodelId).let { result ->
      when (result) {
        is Response.Success -> onAttributesLoaded(result.value, true)
        is Response.Error -> onNetworkError()
      }
    }
  }

  override fun retryLoad() {
    launch {
      attemptLoadEngines()
    }
  }

  fun setListState(listState: ListState) {
    // Every state carries the engine message key; only the list part changes between loading,
    // results and errors.
    setState(State(MESSAGE_KEY, listState))
  }

  companion object {

    private val MESSAGE_KEY = State.MessageKey.ENGINE
  }
}
