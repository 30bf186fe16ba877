/*
 * Runs a VIN-entry screen as a state machine published through LiveData. It starts in
 * AwaitingVinEntry with the optional suggested VIN and moves to LoadingVinDetails when a VIN is
 * entered. It then fetches details from the vehicle repository on the injected dispatcher and maps
 * the response to a success or error state. Retry reruns the same lookup.
 */
package com.jalrirel.android.vinentry.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vindetailsselect.VinDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal interface VinEntryViewModel {

    val stateLiveData: LiveData<State>

    fun vinEntered(vin: String)

    fun networkErrorRetry(enteredVin: String)

    sealed class State {
        class AwaitingVinEntry(val suggestedVin: String?): State()

        class LoadingVinDetails(val enteredVin: String): State()

        class VinDetailsLoadSuccess(val vinDetails: VinDetails): State()

        class VinDetailsLoadError(val enteredVin: String, val reason: ErrorReason): State() {
            enum class ErrorReason {
                NETWORK,
                BAD_VIN
            }
        }
    }

    class Impl(private val dispatcher: CoroutineDispatcher, suggestedVin: String?,
               private val vehicleRepo: VehicleRepository
    ): VinEntryViewModel, ViewModel() {

        /**
         * The initial value gives observers a state before any VIN is entered; suggestedVin may be
         * null.
         */
        private val liveData = MutableLiveData<State>(State.AwaitingVinEntry(suggestedVin))

        override val stateLiveData: LiveData<State> get() = liveData

        override fun vinEntered(vin: String) {
            // Loading is published before the coroutine starts, and assigning value rather than
            // posting means this call must be made on the main thread.
            setState(State.LoadingVinDetails(vin))
            // Each call launches its own lookup in viewModelScope, which cancels it when the
            // ViewModel is cleared.
            viewModelScope.launch(dispatcher) {
                val response = vehicleRepo.getVinDetails(vin)
                setState(mapToNextState(response, vin))
            }
        }

        override fun networkErrorRetry(enteredVin: String) {
            // Retry goes through vinEntered, so the state passes through LoadingVinDetails again
            // before the new result.
            vinEntered(enteredVin)
        }

        /**
         * UnknownError maps to NETWORK, the same reason as NETWORK_ERROR; for example,
         * ExpectedError(INVALID_VIN) for "ABC" gives VinDetailsLoadError("ABC", BAD_VIN).
         */
        private fun mapToNextState(response: VehicleRepoResponse<VinDetails>, enteredVin: String) = when (response) {
            is VehicleRepoResponse.Successful -> State.VinDetailsLoadSuccess(response.payload)
            is VehicleRepoResponse.Unsuccessful.ExpectedError -> State.VinDetailsLoadError(enteredVin, response.reason.toErrorStateReason())
            is VehicleRepoResponse.Unsuccessful.UnknownError -> State.VinDetailsLoadError(enteredVin, State.VinDetailsLoadError.ErrorReason.NETWORK)
        }

        /**
         * This when is an expression, so it must cover every repository reason, and a new reason
         * there must be mapped here before this compiles.
         */
        private fun VehicleRepoResponse.Unsuccessful.ExpectedError.ErrorReason.toErrorStateReason()
                = when (this) {
            VehicleRepoResponse.Unsuccessful.ExpectedError.ErrorReason.NETWORK_ERROR -> State.VinDetailsLoadError.ErrorReason.NETWORK
            VehicleRepoResponse.Unsuccessful.ExpectedError.ErrorReason.INVALID_VIN -> State.VinDetailsLoadError.ErrorReason.BAD_VIN
        }

        private fun setState(state: State) {
            liveData.value = state
        }
    }
}
