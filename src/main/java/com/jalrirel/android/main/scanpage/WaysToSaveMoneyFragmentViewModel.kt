/*
 * Tracks the loading state of a valuation for the selected vehicle and exposes it as LiveData that
 * starts at NoVehicle. Calling vehicleSelected cancels any earlier load, publishes Loading, then
 * launches a coroutine on the injected dispatcher. That coroutine asks the repository for the
 * vehicle value, maps the response to a ValuationState and publishes it through the same setter.
 */
package com.jalrirel.android.main.scanpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.models.Money
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleKeys
import com.jalrirel.android.vehiclevalue.internal.api.RepoResponse
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface WaysToSaveMoneyFragmentViewModel {

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val vehicleValueRepo: VehicleValueRepository,
    ) : ViewModel(), WaysToSaveMoneyFragmentViewModel {

        private val mutableValuationLoadLD = MutableLiveData<ValuationState>(
            ValuationState.NoVehicle,
        )

        /**
         * Holds the in-flight load so that the next selection can cancel it.
         */
        private var loadJob: Job? = null

        internal suspend fun loadRecallsState(vehicleId: Int) {
            val response = vehicleValueRepo.getVehicleValue(vehicleId)
            val state = response.toState(vehicleId)
            setCurrentValuationState(state)
        }

        /**
         * NoneFound and RepoError both become ErrorLoadingValuation, and only RepoError carries an
         * exception. Successful becomes ValuationLoaded with the payload's averagePrice, so
         * vehicle 7 with a successful response yields ValuationLoaded(7, averagePrice).
         */
        private fun RepoResponse.toState(vehicleId: Int): ValuationState =
            when (this) {
                RepoResponse.NoneFound -> ValuationState.ErrorLoadingValuation(vehicleId, null)
                is RepoResponse.RepoError ->
                    ValuationState.ErrorLoadingValuation(
                        vehicleId,
                        exception,
                    )
                is RepoResponse.Successful -> ValuationState
                    .ValuationLoaded(
                        vehicleId,
                        payload.averagePrice,
                    )
            }

        override fun vehicleSelected(vehicleKeys: SelectedVehicleKeys) {
            // Cancelling before the launch stops a slower load for an earlier vehicle from
            // replacing the newer selection's state.
            loadJob?.cancel()
            setCurrentValuationState(ValuationState.Loading)
            loadJob = viewModelScope.launch(dispatcher) {
                loadRecallsState(vehicleKeys.vehicleId)
            }
        }

        private fun setCurrentValuationState(value: ValuationState) {
            mutableValuationLoadLD.value = value
        }

        override val valuationLoadStateLD: LiveData<ValuationState>
            get() = mutableValuationLoadLD
    }

    sealed class ValuationState {
        object NoVehicle : ValuationState()
        object Loading : ValuationState()

        data class ValuationLoaded(
            val vehicleId: Int,
            val value: Money,
        ) : ValuationState()

        /**
         * Equality still compares the exception, because data classes include private constructor
         * properties.
         */
        data class ErrorLoadingValuation(
            val vehicleId: Int,
            private val exception: Throwable?,
        ) : ValuationState()
    }

    fun vehicleSelected(vehicleKeys: SelectedVehicleKeys)

    val valuationLoadStateLD: LiveData<ValuationState>
}
