/*
 * Tracks the recall alerts and the market value of one selected vehicle and exposes each as a
 * LiveData stream for a screen to observe. Both streams start at NoVehicle. Each call to
 * vehicleSelected cancels the previous load, sets both streams to Loading, and then starts one
 * coroutine on the injected dispatcher. That coroutine fetches recalls first and the value second.
 * Each repository response is turned into a sealed state tagged with the vehicle id.
 */
package com.jalrirel.android.main.scanpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.models.Money
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleKeys
import com.jalrirel.android.vehiclevalue.internal.api.RepoResponse
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface VehicleInformationFragmentViewModel {
    /**
     * Goes NoVehicle, then Loading on each selection, then RecallsLoaded or ErrorLoadingRecalls
     * once the fetch returns.
     */
    val recallsStateLD: LiveData<RecallsState>

    val valuationLoadStateLD: LiveData<ValuationState>

    fun vehicleSelected(vehicleKeys: SelectedVehicleKeys)

    sealed class RecallsState {
        object NoVehicle : RecallsState()
        object Loading : RecallsState()
        // The private vehicleId still counts in data-class equality, so the same recall list
        // loaded for vehicles 3 and 4 gives unequal states.
        data class RecallsLoaded(private val vehicleId: Int, val recalls: List<RecallAlert>) : RecallsState()
        data class ErrorLoadingRecalls(private val vehicleId: Int, private val exception: Throwable?) : RecallsState()
    }

    sealed class ValuationState {
        object NoVehicle : ValuationState()
        object Loading : ValuationState()
        /**
         * The value published is the payload's averagePrice from a successful value lookup.
         */
        data class ValuationLoaded(private val vehicleId: Int, val value: Money) : ValuationState()
        data class ErrorLoadingValuation(
            private val vehicleId: Int,
            private val exception: Throwable?
        ) : ValuationState()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val vehicleValueRepo: VehicleValueRepository,
        private val recallsRepo: RecallAlertRepository
    ) : ViewModel(), VehicleInformationFragmentViewModel {
        private val mutableRecallsStateLD: MutableLiveData<RecallsState> = MutableLiveData(RecallsState.NoVehicle)
        private val mutableValuationLoadLD: MutableLiveData<ValuationState> = MutableLiveData(ValuationState.NoVehicle)
        /**
         * Holds the job of the latest selection so the next selection can cancel it; it is null
         * before the first call.
         */
        private var loadJob: Job? = null

        override val recallsStateLD: LiveData<RecallsState>
            get() = mutableRecallsStateLD
        override val valuationLoadStateLD: LiveData<ValuationState>
            get() = mutableValuationLoadLD

        /**
         * Fetches the vehicle value and publishes the mapped valuation state; the launched job
         * calls it second.
         */
        private suspend fun loadRecallsState(vehicleId: Int) {
            val result = vehicleValueRepo.getVehicleValue(vehicleId)
            setCurrentValuationState(result.toState(vehicleId))
        }

        /**
         * Fetches recall alerts and publishes the mapped recalls state; the launched job calls it
         * first, so the recalls stream settles before the value request starts.
         */
        private suspend fun loadValuationState(vehicleId: Int) {
            val result = recallsRepo.getRecallAlerts(vehicleId)
            setCurrentRecallsState(result.toState(vehicleId))
        }

        private fun RepoResponse.toState(vehicleId: Int): ValuationState {
            return when (this) {
                is RepoResponse.Successful -> ValuationState.ValuationLoaded(vehicleId, this.payload.averagePrice)
                is RepoResponse.RepoError -> ValuationState.ErrorLoadingValuation(vehicleId, this.exception)
                // NoneFound carries no exception, so it is shown as a valuation error with a null
                // cause.
                RepoResponse.NoneFound -> ValuationState.ErrorLoadingValuation(vehicleId, null)
            }
        }

        override fun vehicleSelected(vehicleKeys: SelectedVehicleKeys) {
            // Cancels the earlier job, so a slow load for vehicle 1 stops at its next suspension
            // point and cannot overwrite the states for vehicle 2.
            loadJob?.cancel()
            setCurrentValuationState(ValuationState.Loading)
            setCurrentRecallsState(RecallsState.Loading)
            loadJob = viewModelScope.launch(dispatcher) {
                loadValuationState(vehicleKeys.vehicleId)
                loadRecallsState(vehicleKeys.vehicleId)
            }
        }

        /**
         * Success maps to RecallsLoaded with the returned list; Unsuccessful maps to
         * ErrorLoadingRecalls with its exception.
         */
        private fun RecallAlertRepository.RepoResponse<List<RecallAlert>>.toState(vehicleId: Int): RecallsState {
            return when (this) {
                is RecallAlertRepository.RepoResponse.Success -> RecallsState.RecallsLoaded(vehicleId, this.data)
                is RecallAlertRepository.RepoResponse.Unsuccessful -> RecallsState.ErrorLoadingRecalls(
                    vehicleId,
                    this.exception
                )
            }
        }

        private fun setCurrentRecallsState(value: RecallsState) {
            mutableRecallsStateLD.value = value
        }

        private fun setCurrentValuationState(value: ValuationState) {
            mutableValuationLoadLD.value = value
        }
    }
}
