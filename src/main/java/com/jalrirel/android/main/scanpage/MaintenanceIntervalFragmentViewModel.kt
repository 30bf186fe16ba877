/*
 * Tracks two separate pieces of maintenance information for whichever vehicle was selected last,
 * and exposes each one as read-only LiveData. Both streams start as AwaitingVehicle and move to
 * Loading, then to a final state, once vehicleSelected is called. The service-interval path first
 * asks for a predicted mileage and fetches timeline items only when a mileage exists. The
 * wear-items path counts unhealthy items by VIN. Both paths run as child coroutines of one job,
 * which the next selection replaces.
 */
package com.jalrirel.android.main.scanpage

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.framework.Response
import com.jalrirel.android.main.timeline.TimelineRepository
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.models.Money
import com.jalrirel.android.models.Optional
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleKeys
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.getTotalUnhealthyCount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface MaintenanceIntervalFragmentViewModel {

    val serviceIntervalStateLD: LiveData<ServiceIntervalState>
    val wearItemsStateLD: LiveData<WearItemsState>

    fun vehicleSelected(vehicleKeys: SelectedVehicleKeys)

    /**
     * Progress of the wear-item count; Loaded carries the number shown as needing attention.
     */
    sealed class WearItemsState {
        object AwaitingVehicle: WearItemsState()
        object Loading: WearItemsState()
        data class Loaded(val numberOfItemsNeedingAttention: Int): WearItemsState()
    }

    /**
     * Progress of the next-service lookup. In CouldNotLoadInformation, errorReason records which
     * step failed, and exception can be non-null only on the NO_MILEAGE path, because both
     * timeline error branches pass null.
     */
    sealed class ServiceIntervalState {
        object AwaitingVehicle: ServiceIntervalState()
        data class InformationLoaded(val nextServiceInterval: Int, val milesUntilNextInterval: Int, val costLow: Money, val costHigh: Money): ServiceIntervalState()
        data class CouldNotLoadInformation(val vehicleId: Int, val errorReason: ErrorReason, val exception: Throwable?): ServiceIntervalState() {
            enum class ErrorReason {
                NO_TIMELINE,
                NO_MILEAGE,
                OTHER_ERROR
            }
        }
        object Loading: ServiceIntervalState()
    }

    /**
     * All loading runs on the injected dispatcher inside viewModelScope, so unfinished loads stop
     * when the ViewModel is cleared.
     */
    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val mileageRepo: MileageRepository,
        private val timelineRepo: TimelineRepository,
        private val wearItemsRepo: WearItemsRepo,
    ): MaintenanceIntervalFragmentViewModel, ViewModel() {

        private val mutableServiceIntervalStateLD = MutableLiveData<ServiceIntervalState>(getInitialServiceIntervalState())
        override val serviceIntervalStateLD: LiveData<ServiceIntervalState> = mutableServiceIntervalStateLD

        private val mutableWearItemsLD = MutableLiveData<WearItemsState>(getInitialWearItemsState())
        override val wearItemsStateLD: LiveData<WearItemsState> = mutableWearItemsLD

        /**
         * Parent of the two loads for the current vehicle; it is null until the first selection.
         */
        private var loadJob: Job? = null

        override fun vehicleSelected(vehicleKeys: SelectedVehicleKeys) {
            // Loading is posted synchronously before any coroutine starts. Observers therefore
            // never show the previous vehicle's numbers while the new ones load. A second
            // selection cancels the earlier loads, so a late result cannot overwrite the state.
            setCurrentServiceIntervalState(ServiceIntervalState.Loading)
            setCurrentWearItemsState(WearItemsState.Loading)

            loadJob?.cancel()
            loadJob = viewModelScope.launch(dispatcher) {
                // The two loads run concurrently as children of loadJob; under structured
                // concurrency, an exception thrown by either one cancels the other and the parent.
                launch {
                    loadServiceIntervalState(vehicleKeys.vehicleId)
                }

                launch {
                    loadWearItemsState(vehicleKeys.vin)
                }
            }
        }

        /**
         * Mileage is read first because the timeline step needs it; the resulting state is then
         * published in a single assignment.
         */
        @VisibleForTesting
        internal suspend fun loadServiceIntervalState(vehicleId: Int) {
            val currentMileageResponse = mileageRepo.getPredictedMileage(vehicleId)
            val state = getServiceIntervalStateAfterMileageLoad(currentMileageResponse, vehicleId)
            setCurrentServiceIntervalState(state)
        }

        /**
         * Any count, including zero, is published as Loaded; this path has no error state of its
         * own.
         */
        @VisibleForTesting
        internal suspend fun loadWearItemsState(vin: String) {
            val totalUnhealthyCount = wearItemsRepo.getTotalUnhealthyCount(vin)
            val state = WearItemsState.Loaded(numberOfItemsNeedingAttention = totalUnhealthyCount)
            setCurrentWearItemsState(state)
        }

        private fun getInitialServiceIntervalState(): ServiceIntervalState.AwaitingVehicle {
            return ServiceIntervalState.AwaitingVehicle
        }

        private fun getInitialWearItemsState(): WearItemsState.AwaitingVehicle {
            return WearItemsState.AwaitingVehicle
        }

        /**
         * Writes through LiveData's value setter, which must run on the main thread, so the
         * dispatcher given to Impl has to satisfy that for the coroutine writes.
         */
        private fun setCurrentServiceIntervalState(value: ServiceIntervalState) {
            mutableServiceIntervalStateLD.value = value
        }

        private fun setCurrentWearItemsState(value: WearItemsState) {
            mutableWearItemsLD.value = value
        }

        /**
         * Only a Success holding a non-null value reaches the timeline call. For example, a
         * Success wrapping an empty Optional for vehicle 7 yields CouldNotLoadInformation(7,
         * NO_MILEAGE, ...) without calling timelineRepo. An error response maps to NO_MILEAGE as
         * well and carries its exception.
         */
        private suspend fun getServiceIntervalStateAfterMileageLoad(response: Response<Optional<Int>>, vehicleId: Int): ServiceIntervalState {
            if (response is Response.Success && response.value.isNotNull) {
                val mileage = response.value.requireValue()
                val serviceIntervalStateResponse = timelineRepo.getTimelineItems(vehicleId)
                return serviceIntervalStateResponse.toServiceIntervalState(vehicleId, mileage)
            }

            return ServiceIntervalState.CouldNotLoadInformation(vehicleId, ServiceIntervalState.CouldNotLoadInformation.ErrorReason.NO_MILEAGE, response.exceptionIfError)
        }

        /**
         * Success is handed to a conversion that uses the mileage; NetworkError becomes
         * OTHER_ERROR and NoData becomes NO_TIMELINE, both with a null exception.
         */
        private fun TimelineRepository.TimelineRepoResponse.toServiceIntervalState(vehicleId: Int, mileage: Int): ServiceIntervalState {
            return when (this) {
                is TimelineRepository.TimelineRepoResponse.Success -> toServiceIntervalState(mileage)
                is TimelineRepository.TimelineRepoResponse.NetworkError -> ServiceIntervalState.CouldNotLoadInformation(vehicleId, ServiceIntervalState.CouldNotLoadInformation.ErrorReason.OTHER_ERROR, null)
                is TimelineRepository.TimelineRepoResponse.NoData -> ServiceIntervalState.CouldNotLoadInformation(vehicleId, ServiceIntervalState.CouldNotLoadInformation.ErrorReason.NO_TIMELINE, null)
            }
        }
    }
}
