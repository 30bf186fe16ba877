/*
 * Loads the years for one make and model from the legacy repository and passes them, or a network
 * error, to the inherited attribute-selection handlers. Loading starts at construction and runs
 * again on each retry.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vindetails.LegacyRepository

class SelectLegacyYearViewModel(
  private val legacyRepository: LegacyRepository,
  private val makeId: Int,
  private val modelId: Int
) : SelectVehicleAttributeViewModel() {

  init {
    launch {
      attemptLoadYears()
    }
  }

  suspend fun attemptLoadYears() {
    // Loading is set before the suspending call, so it shows for the whole request.
    setListState(State.ListState.Loading)
    val response = legacyRepository.getYears(makeId, modelId)
    if (response is Response.Success) {
      onAttributesLoaded(response.value, false)
    } else if (response is Response.Error) {
      // A response of any other type is ignored, and the list stays in Loading.
      onNetworkError()
    }
  }

  override fun retryLoad() {
    launch { attemptLoadYears() }
  }

  fun setListState(state: State.ListState) {
    // Every state update carries the year message key, so only the list state varies.
    setState(State(message = MESSAGE_KEY, listState = state))
  }

  companion object {
    val MESSAGE_KEY = State.MessageKey.YEAR
  }
}
