/*
 * Loads the selected vehicle's full and common repair lists when the view model is created, then
 * fetches a cost estimate each time the user picks a repair. Progress is published as states and
 * one-off problems as events. Both list requests go through availableRepairApiWithRetry, which on
 * a network or provider error shows NetworkError and suspends until onNetworkRetry fires the
 * shared retry trigger. Selecting a repair only has an effect once the WithAvailableRepairs state
 * exists.
 */
package com.jalrirel.android.repairs.repaircostcalculator.internal

import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.Triggerable
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairs.AvailableRepair
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.enteredZipOrTryFromPhone
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.zipcode.ZipCodeUtil

internal interface RepairCostViewModel : Stateful<RepairCostViewModel.State>, Eventful<RepairCostViewModel.Event> {

    sealed class Event {
        object Unsupported : Event()
        object ErrorDuringEstimateLoad : Event()
    }

    sealed class State {
        object Loading : State()
        object NetworkError : State()
        /**
         * selectedEstimate stays null until an estimate loads, and either list may be empty when
         * the vehicle or its repairs are unsupported.
         */
        data class WithAvailableRepairs(
            val vehicle: Vehicle,
            val allAvailableRepairs: List<AvailableRepair>,
            val commonAvailableRepairs: List<AvailableRepair>,
            val selectedEstimate: RepairEstimate?
        ) : State()
    }

    fun onAvailableRepairSelected(repair: AvailableRepair)
    fun onNetworkRetry()

    class Impl(
        internal val repo: RepairEstimateRepo,
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicleStore: SelectedVehicleStore,
        private val zipCodeUtil: ZipCodeUtil,
        private val persistence: PersistenceService
    ) : LegacyViewModel(), RepairCostViewModel, StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {

        init {
            launch { loadInitialState() }
        }

        // Created on first use and registered with compositeDisposable; one trigger serves both
        // list requests, so a single retry resumes whichever request is currently waiting.
        private val networkRetryTrigger: Triggerable<Unit> by lazy {
            BaseTrigger.Trigger0().apply { addTrigger(compositeDisposable, this) }
        }

        override fun onAvailableRepairSelected(repair: AvailableRepair) {
            launch {
                // Taps during Loading or NetworkError are dropped, because only
                // WithAvailableRepairs carries the vehicle the estimate request needs.
                val withRepairsState = getWithRepairsState() ?: return@launch
                setState(State.Loading)

                val estimate = loadRepairEstimate(withRepairsState, repair)
                // On failure the earlier state is restored as it was, keeping any previous
                // estimate, before the error event is emitted.
                if (estimate == null) {
                    setState(withRepairsState)
                    emitEvent(Event.ErrorDuringEstimateLoad)
                } else {
                    setState(withSelectedEstimate(withRepairsState, estimate))
                }
            }
        }

        override fun onNetworkRetry() {
            trigger(networkRetryTrigger)
        }

        // On a network error, waits for the user to retry and then repeats the request.
        private suspend fun availableRepairApiWithRetry(
            block: suspend () -> RepairEstimateRepo.RepoResponse<List<AvailableRepair>>
        ): List<AvailableRepair> {
            return when (val response = block()) {
                is RepairEstimateRepo.RepoResponse.Success ->
                    response.payload
                        .also { repairs ->
                            if (repairs.isEmpty()) {
                                // An empty success is still returned as-is, so the screen reaches
                                // WithAvailableRepairs with an empty list alongside the
                                // Unsupported event.
                                emitEvent(Event.Unsupported)
                            }
                        }
                is RepairEstimateRepo.RepoResponse.Unsuccessful -> {
                    when (response.reason) {
                        RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR,
                        RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.REPAIR_PAL_ERROR -> {
                            setState(State.NetworkError)
                        }
                        // These reasons end without a retry: the empty list lets loadInitialState
                        // finish instead of waiting on the trigger.
                        RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NOT_SUPPORTED,
                        RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR -> {
                            emitEvent(Event.Unsupported)
                            return emptyList()
                        }
                    }

                    networkRetryTrigger.await()
                    // Repeats the same block after each retry, so every network failure costs one
                    // more wait until a non-network result arrives.
                    return availableRepairApiWithRetry(block)
                }
            }
        }

        private suspend fun loadInitialState() {
            setState(State.Loading)

            // Loading requires a vehicle to have been selected already; otherwise error throws
            // IllegalStateException inside the launched coroutine.
            val selectedVehicle =
                selectedVehicleStore.loadSelectedVehicle(vehicleRepository) ?: error("No selected vehicle!!")

            val allAvailableRepairs = availableRepairApiWithRetry {
                repo.getAllAvailableRepairs(selectedVehicle.vehicleId)
            }
            // Runs only after the full list has resolved. For example, if the full list succeeds
            // and this call hits NETWORK_ERROR, the retry repeats only this call.
            val commonAvailableRepairs = availableRepairApiWithRetry {
                repo.getCommonAvailableRepairs(selectedVehicle.vehicleId)
            }

            setState(
                State.WithAvailableRepairs(
                    selectedVehicle,
                    allAvailableRepairs,
                    commonAvailableRepairs,
                    selectedEstimate = null
                )
            )
        }

        private suspend fun loadRepairEstimate(
            state: State.WithAvailableRepairs,
            repair: AvailableRepair
        ) = repo.getRepairEstimate(
            RepairEstimateRepo.RepairEstimateRequest(
                state.vehicle.vehicleId,
                repair,
                persistence.enteredZipOrTryFromPhone(zipCodeUtil)
            )
        ).valueIfAvailable

        // The safe cast yields null for Loading and NetworkError, which callers use to skip work.
        private fun getWithRepairsState() = currentState as? State.WithAvailableRepairs
        private fun withSelectedEstimate(state: State.WithAvailableRepairs, estimate: RepairEstimate) =
            state.copy(selectedEstimate = estimate)
    }
}
