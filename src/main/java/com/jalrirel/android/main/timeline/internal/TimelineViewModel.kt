/*
 * Drives the timeline screen's state for whichever vehicle is currently selected. On construction
 * the view model starts at NoSelectedVehicle and collects a flow of selected vehicles. Each
 * vehicle from that flow leads to a fetch of its measured mileage, then its timeline items, and
 * the timeline response picks which State is set. Mileage the user enters is saved to the
 * last-update store and patched into the timeline already on screen. Whether prices are shown
 * comes from the app locale.
 */
package com.jalrirel.android.main.timeline.internal

import android.content.Context

import com.jalrirel.android.extensions.locale
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.main.timeline.TimelineItem
import com.jalrirel.android.main.timeline.TimelineRepository
import com.jalrirel.android.main.timeline.TimelineRepository.TimelineRepoResponse.NetworkError
import com.jalrirel.android.main.timeline.TimelineRepository.TimelineRepoResponse.NoData
import com.jalrirel.android.main.timeline.TimelineRepository.TimelineRepoResponse.Success
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleFlow
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

internal interface TimelineViewModel : Stateful<TimelineViewModel.State> {

    sealed class State {
        object NoSelectedVehicle : State()
        data class NoTimeline(val vehicle: Vehicle) : State()
        object Loading : State()
        data class NetworkIssue(private val vehicle: Vehicle) : State()
        data class ShowingTimeline(val vehicle: Vehicle, val lastMeasuredMileage: Mileage?, val timelineItems: List<TimelineItem>, val showTimelinePrices: Boolean) : State()
    }

    fun onUserUpdatedMileage(mileage: Mileage)

    class Impl(private val applicationContext: Context,
               private val vehicleRepository: VehicleRepository,
               private val selectedVehicle: SelectedVehicleStore,
               private val timelineRepository: TimelineRepository,
               private val mileageRepository: MileageRepository,
               private val mileageUpdateStore : LastMileageUpdateStore) : LegacyViewModel(), TimelineViewModel, StatefulViewModel<TimelineViewModel.State> by StatefulViewModel() {

        init {
            setState(State.NoSelectedVehicle)
            // collect handles vehicles one at a time: the next vehicle is processed only after the
            // suspending load for the previous one returns.
            launch {
                selectedVehicleFlow(selectedVehicle, vehicleRepository)
                    .collect { vehicle -> onVehicleChange(vehicle) }
            }
        }

        private suspend fun onVehicleChange(vehicle: Vehicle) {
            setState(State.Loading)
            val mileageResponse = mileageRepository.getMeasuredMileage(vehicle.vin)
            // If the mileage lookup fails or holds no value, mileage is null and the timeline
            // still loads, only without a measured mileage.
            val mileage = mileageResponse.valueIfSuccess?.optionalValue
            loadTimelineItems(vehicle, mileage)
        }

        override fun onUserUpdatedMileage(mileage: Mileage) {
            // Precondition: the cast throws ClassCastException unless a timeline is currently
            // showing, so this must only be called from the ShowingTimeline state.
            val currentState = this.currentState as State.ShowingTimeline
            mileageUpdateStore.setMileage(mileage)
            // copy keeps the vehicle, items and price flag and replaces only the mileage.
            setState(currentState.copy(lastMeasuredMileage = mileage))
        }

        private suspend fun loadTimelineItems(vehicle: Vehicle, mileage: Mileage?) {
            setState(State.Loading)
            // A response matching none of the three checks below leaves the state at Loading.
            with(timelineRepository.getTimelineItems(vehicle.vehicleId)) {
                if (this is Success) setWithTimelineState(vehicle, this.timelineItems, mileage)
                if (this is NoData) setNoDataState(vehicle)
                if (this is NetworkError) setNetworkErrorState(vehicle)
            }
        }
        private fun setNoDataState(vehicle: Vehicle) {
            setState(State.NoTimeline(vehicle))
        }
        private fun setNetworkErrorState(vehicle: Vehicle) {
            setState(State.NetworkIssue(vehicle))
        }

        private fun setWithTimelineState(vehicle: Vehicle, timelineItems: List<TimelineItem>, mileage: Mileage?) {
            setState(toState(timelineItems, vehicle, mileage))
        }

        // The price flag is read from the locale each time a timeline is built, so it reflects the
        // locale at load time rather than at construction.
        private fun toState(timelineItems: List<TimelineItem>, vehicle: Vehicle, mileage: Mileage?) = State.ShowingTimeline(vehicle, mileage, timelineItems, applicationContext.locale.isUs())
    }
}
