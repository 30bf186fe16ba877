/*
 * Drives the vehicle timeline screen by turning the selected vehicle into one of several screen
 * states. Each vehicle from the selected-vehicle flow sets the state to Loading and looks up its
 * last measured mileage. It then asks the timeline repository for items and maps success, no data
 * or a network error to a state. Feature flags from the cached features decide whether prices and
 * buy-parts links show. The mileage update action reads the current timeline state, opens the
 * update UI and, when a mileage comes back, records the update and swaps the new mileage into that
 * state.
 */
package com.jalrirel.android.main.timeline.viewmodels

import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.main.timeline.TimelineEngagement
import com.jalrirel.android.main.timeline.models.TimelineItem
import com.jalrirel.android.main.timeline.repositories.TimelineRepoResponse
import com.jalrirel.android.main.timeline.repositories.TimelineRepository
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.UpdateMileageUILauncher
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import kotlinx.coroutines.flow.collect

interface TimelineViewModel : Stateful<TimelineViewModel.State> {
    sealed class State {
        object NoSelectedVehicle : State()
        object Loading : State()
        data class ShowingTimeline(
            val vehicle: Vehicle, // The vehicle being used for the timeline
            val lastMeasuredMileage: Mileage?, // The last measured mileage, if one exists
            val timelineItems: List<TimelineItem>, // The set of timeline items to display
            val showTimelinePrices: Boolean, // Should the timeline item pricing be shown
            val shouldShowBuyPartsLink: Boolean // Whether or not we need to show links to buy parts
        ) : State()

        data class NoTimeline(val vehicle: Vehicle) : State()
        data class NetworkIssue(val vehicle: Vehicle) : State()
    }

    /**
     * Precondition: the state must be ShowingTimeline when this is called, since the launched
     * coroutine casts the current state to it.
     */
    fun onUpdateMileageSelected()

    class Impl(
        private val selectedVehicle: SelectedVehicle,
        private val timelineRepository: TimelineRepository,
        private val mileageRepository: MileageRepository,
        private val timelineEngagement: TimelineEngagement,
        private val mileageUILauncher: UpdateMileageUILauncher,
        private val mileageUpdateStore: LastMileageUpdateStore,
        private val featuresRepository: FeaturesRepository
    ) : ViewModel(), TimelineViewModel, StatefulViewModel<State> by StatefulViewModel() {

        init {
            // Initial state, kept until the flow emits its first vehicle.
            setState(State.NoSelectedVehicle)

            launch {
                // collect handles vehicles one at a time in emission order, because it waits for
                // onVehicleChange to finish before taking the next.
                selectedVehicle.getSelectedVehicleFlow().collect { vehicle ->
                    onVehicleChange(vehicle)
                }
            }
        }

        override fun onUpdateMileageSelected() {
            launch {
                val state = currentState as State.ShowingTimeline
                val mileageUpdate = mileageUILauncher.launchForResult(state.toMileageUpdateRequest())

                // A mileage has been selected
                if (mileageUpdate != null) {
                    mileageUpdateStore.onMileageUpdated()

                    // Copies the state that was read before the dialog opened, so the vehicle,
                    // items and flags stay the same and only the mileage is replaced.
                    setState(state.copy(lastMeasuredMileage = mileageUpdate))
                }
            }
        }

        // This is a getter, so each read goes back to the repository's cached features; the flags
        // are captured only when a ShowingTimeline is built.
        private val features: Features get() = featuresRepository.cachedFeatures

        private suspend fun onVehicleChange(vehicle: Vehicle) {
            setState(State.Loading) // Reset state to loading until all is resolved

            // Null when the repository holds no value or no optional value; the timeline still
            // loads, just without a measured mileage.
            val mileage = mileageRepository.getMeasuredMileage(vehicle.vin).value?.optionalValue

           loadTimelineItems(vehicle, mileage)
        }

        private suspend fun loadTimelineItems(vehicle: Vehicle, mileage: Mileage?) {
            // Loading is set again after the mileage lookup, so the screen shows Loading while the
            // timeline request is in flight.
            setState(State.Loading) // Reset state to loading until all is resolved

            when (val response = timelineRepository.getTimelineItems(vehicle.vehicleId)) {
                is TimelineRepoResponse.Success -> setWithTimelineState(vehicle, response.timelineItems, mileage)
                is TimelineRepoResponse.NoData -> setNoDataState(vehicle)
                is TimelineRepoResponse.NetworkError -> setNetworkErrorState(vehicle)
            }
        }

        private fun setWithTimelineState(vehicle: Vehicle, timelineItems: List<TimelineItem>, mileage: Mileage?) {
            setState(timelineItems.toState(vehicle, mileage))
        }

        private fun setNoDataState(vehicle: Vehicle) {
            // The engagement event is sent before the state changes, and only the no-data outcome
            // sends one.
            timelineEngagement.trackNoTimelineData(vehicle.vehicleId)

            setState(State.NoTimeline(vehicle))
        }

        private fun setNetworkErrorState(vehicle: Vehicle) = setState(State.NetworkIssue(vehicle))

        private fun List<TimelineItem>.toState(vehicle: Vehicle, mileage: Mileage?) = State.ShowingTimeline(
            vehicle = vehicle,
            lastMeasuredMileage = mileage,
            timelineItems = this,
            showTimelinePrices = features.shouldShowTimelinePrices,
            shouldShowBuyPartsLink = features.isBuyPartsOn
        )

        // Builds the request with the FREEMIUM_SETUP prompt type and the vehicle's predicted
        // mileage. The gauges are null when no mileage has been measured.
        private fun State.ShowingTimeline.toMileageUpdateRequest() =
            MileageUpdateDialogFragment.MileageUpdateRequest(
                vehicle.vin,
                MileageEngagementService.MileageUpdatePromptType.FREEMIUM_SETUP,
                vehicle.predictedCurrentMileage,
                lastMeasuredMileage?.gauges
            )
    }
}
