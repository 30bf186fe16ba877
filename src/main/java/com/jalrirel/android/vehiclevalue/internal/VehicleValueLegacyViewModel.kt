/*
 * Loads a vehicle's value from the repository and exposes the outcome as one of four states.
 * Construction starts the first load, and retryLoad repeats the same sequence: Loading first, then
 * the mapped result.
 */
package com.jalrirel.android.vehiclevalue.internal

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.vehiclevalue.internal.api.RepoResponse
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepository

internal class VehicleValueLegacyViewModel(
  private val vehicleId: Int,
  private val repo: VehicleValueRepository
) : LegacyViewModel(),
    StatefulViewModel<VehicleValueLegacyViewModel.State> by StatefulViewModel() {
  init {
    launch { attemptLoad() }
  }

  private suspend fun attemptLoad() {
    setState(State.Loading)
    val result = repo.getVehicleValue(vehicleId)
    setState(toState(result))
  }

  /**
   * Every RepoError becomes NetworkError, and its details are dropped.
   */
  private fun toState(response: RepoResponse) = when(response) {
    is RepoResponse.Successful -> State.WithVehicleValue(response.payload)
    RepoResponse.NoneFound -> State.NothingFound
    is RepoResponse.RepoError -> State.NetworkError
  }

  /**
   * Each call launches its own load and emits Loading again, even while an earlier load is still
   * running.
   */
  fun retryLoad() {
    launch { attemptLoad() }
  }

  sealed class State {
    object Loading : State()
    data class WithVehicleValue(val value: VehicleValue) : State()
    object NothingFound : State()
    object NetworkError : State()
  }
}
