/*
 * Tracks the screen state for a vehicle's ownership costs. loadCosts publishes Loading at once,
 * fetches the costs by the vehicle's vin on the injected dispatcher, and maps the repository
 * response to Loaded or NetworkError on stateLD. A job handle is kept between calls so that each
 * new load cancels the previous one.
 */
package com.jalrirel.android.ownershipcalculator.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.ownershipcalculator.OwnershipCalculatorRepository
import com.jalrirel.android.ownershipcalculator.OwnershipCalculatorRepository.RepoResponse
import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts
import com.jalrirel.android.vehicle.Vehicle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

interface OwnershipCalculatorViewModel {
    fun loadCosts(vehicle: Vehicle)

    /**
     * Every state carries its vehicle, so an observer can tell which vehicle a Loaded or
     * NetworkError result belongs to without tracking the request itself.
     */
    sealed class State {
        data class Loading(val vehicle: Vehicle) : State()
        data class Loaded(
            val costs: OwnershipCosts,
            val vehicle: Vehicle
        ) : State()
        data class NetworkError(val vehicle: Vehicle) : State()

    }

    val stateLD: LiveData<State>

    class Impl(
        private val ownershipCalculatorRepository: OwnershipCalculatorRepository,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModel(), OwnershipCalculatorViewModel {
        private val mutableStateLD = MutableLiveData<State>()

        // Holds the latest fetch. It is null until the first loadCosts call and is replaced on
        // each later call after the previous job is cancelled.
        private var loadJob: Job? = null

        override val stateLD: LiveData<State>
            get() = mutableStateLD

        private fun setState(state: State) {
            mutableStateLD.value = state
        }

        // Loading is set synchronously before the fetch starts. Earlier fetches are cancelled,
        // so with overlapping calls only the latest request sets the state.
        override fun loadCosts(vehicle: Vehicle) {
            loadJob?.cancel()
            setState(State.Loading(vehicle))
            loadJob = viewModelScope.launch(dispatcher) {
                val state = toState(
                    ownershipCalculatorRepository.getOwnershipCosts(vehicle.vin),
                    vehicle
                )
                // The check runs after the response has been mapped. If loadCosts was called again
                // in the meantime, this job is no longer active and its stale result is dropped.
                if (isActive) setState(state)
            }
        }

        // Only RepoResponse.Success yields Loaded. Every other response variant maps to
        // NetworkError for the same vehicle.
        private fun toState(
            response: RepoResponse<OwnershipCosts>,
            vehicle: Vehicle
        ): State =
                when (response) {
                    is RepoResponse.Success -> State.Loaded(response.data, vehicle)
                    else -> State.NetworkError(vehicle)
                }

    }
}
