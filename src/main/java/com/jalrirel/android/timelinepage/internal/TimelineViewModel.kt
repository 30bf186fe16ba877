/*
 * Drives a timeline screen by turning a vehicle selection into one of several screen states,
 * published as LiveData. Selecting a vehicle starts a coroutine that looks up the vehicle and its
 * mileage, then fetches timeline items and maps the response to a timeline, no-data or
 * network-issue state. Only one load runs at a time, since a new selection cancels the previous
 * job. A user mileage edit patches the shown timeline state in place without reloading.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Optional
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelineapi.TimelineRepository
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse.NetworkError
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse.NoData
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse.Success
import com.jalrirel.android.utils.MileageUnitStore
import com.jalrirel.android.utils.MileageUnitStore.Impl.Companion.convertMileageIfNeeded
import com.jalrirel.android.utils.MileageUnitStore.Impl.Companion.shouldUseKm
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class TimelineViewModel(
    private val timelineRepository: TimelineRepository,
    private val mileageRepository: MileageRepository,
    private val dispatcher: CoroutineDispatcher,
    private val vehicleRepository: VehicleRepository,
    private val mileageUnitStore: MileageUnitStore,
    private val mixpanel: Mixpanel
) : ViewModel() {

    /**
     * Every state except Loading and NoSelectedVehicle carries the vehicle it refers to.
     */
    sealed class State {
        object Loading : State()
        object NoSelectedVehicle : State()
        data class NoTimeline(val vehicle: Vehicle) : State()
        data class NoMileage(val vehicle: Vehicle) : State()
        data class NetworkIssue(val vehicle: Vehicle) : State()

        data class ShowingTimeline(
            val vehicle: Vehicle,
            val gauges: List<Gauge>?,
            val predictedMileage: Int,
            val timelineItems: List<TimelineItem>,
            val isKm: Boolean
        ) : State()

        /**
         * Returns the vehicle held by the state, or null for the two states that hold none.
         */
        fun getVehicleName(): Vehicle? = when (this) {
            is NetworkIssue -> vehicle
            is NoTimeline -> vehicle
            is NoMileage -> vehicle
            is ShowingTimeline -> vehicle
            Loading, NoSelectedVehicle -> null
        }
    }

    private val mutableStateLD = MutableLiveData<State>()

    /**
     * Holds the running load so the next selection can cancel it.
     */
    private var loadJob: Job? = null

    val stateLD: LiveData<State>
        get() = mutableStateLD

    init {
        // The screen starts with no vehicle until vehicleSelected is called.
        setState(State.NoSelectedVehicle)
    }

    fun vehicleSelected(vehicleKeys: VehicleKeys) {
        setState(State.Loading)
        // Cancelling first stops an older, slower load from overwriting the state for the newer
        // selection.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) {
            val vehicle = vehicleRepository.getVehicleById(vehicleKeys.vehicleId).payloadIfSuccessful

            // A failed call or an empty Optional both give null here, so either one falls through
            // to the measured mileage.
            val predictedMileage = (mileageRepository.getPredictedMileage(vehicleKeys.vehicleId).valueIfSuccess as Optional<Int?>?)?.optionalValue
            val measuredMileage = (mileageRepository.getMeasuredMileage(vehicleKeys.vin).valueIfSuccess as Optional<Mileage?>?)?.optionalValue

            // Prefer the predicted mileage, fall back to the last measured one
            val mileageToUse = predictedMileage ?: measuredMileage?.value

            // A failed vehicle lookup ends in NoSelectedVehicle. For example, if the predicted
            // value is null and the measured value is 12000, then 12000 is converted as needed and
            // passed on. If both are null, the state becomes NoMileage.
            vehicle?.let {
                if (mileageToUse != null) {
                    loadTimelineItems(
                        vehicle = vehicle,
                        gauges = measuredMileage?.gauges,
                        predictedMileage = mileageUnitStore.convertMileageIfNeeded(mileageToUse)
                    )
                } else {
                    setState(State.NoMileage(vehicle))
                }
            } ?: setState(State.NoSelectedVehicle)
        }
    }

    private suspend fun loadTimelineItems(
        vehicle: Vehicle,
        gauges: List<Gauge>?,
        predictedMileage: Int
    ) {
        setState(State.Loading)
        // The when covers NoData, NetworkError and Success, and each one maps to exactly one state
        // setter.
        when (val timelineRepoResponse = timelineRepository.getTimelineItems(vehicle.vehicleId)) {
            NoData -> setNoDataState(vehicle)
            NetworkError -> setNetworkErrorState(vehicle)
            is Success -> setWithTimelineState(
                vehicle = vehicle,
                timelineItems = timelineRepoResponse.timelineItems,
                gauges = gauges,
                predictedMileage = predictedMileage
            )
        }
    }

    /**
     * Applies only while a timeline is shown. It keeps the items and the isKm flag, and replaces
     * only the mileage and gauges.
     */
    fun onUserUpdatedMileage(mileage: Mileage) {
        val currentState = stateLD.value

        if (currentState is State.ShowingTimeline) {
            setState(
                newState = currentState.copy(
                    predictedMileage = mileageUnitStore.convertMileageIfNeeded(mileage.value),
                    gauges = mileage.gauges
                )
            )
        } else {
            // In any other state the update is dropped, so an edit made during Loading is not kept
            // for the load that follows.
            return
        }
    }

    private fun setWithTimelineState(
        vehicle: Vehicle,
        timelineItems: List<TimelineItem>,
        gauges: List<Gauge>?,
        predictedMileage: Int
    ) {
        setState(
            toState(
                timelineItems = timelineItems,
                vehicle = vehicle,
                gauges = gauges,
                predictedMileage = predictedMileage
            )
        )
    }

    /**
     * isKm is read from the unit store each time a state is built, so it reflects the setting at
     * that moment.
     */
    private fun toState(
        timelineItems: List<TimelineItem>,
        vehicle: Vehicle,
        gauges: List<Gauge>?,
        predictedMileage: Int
    ) = State.ShowingTimeline(
        vehicle = vehicle,
        gauges = gauges,
        predictedMileage = predictedMileage,
        timelineItems = timelineItems,
        isKm = mileageUnitStore.shouldUseKm()
    )

    private fun setNetworkErrorState(vehicle: Vehicle) {
        setState(State.NetworkIssue(vehicle))
    }

    /**
     * Only the no-data outcome is tracked. Network errors set their state without an event.
     */
    private fun setNoDataState(vehicle: Vehicle) {
        trackNoTimeline(vehicle)
        setState(State.NoTimeline(vehicle))
    }

    private fun trackNoTimeline(vehicle: Vehicle) {
        // The event has one property, the vehicle's id, and is converted to primitive arguments
        // before it is sent.
        val properties = JSONObject().put("vehicle id", vehicle.id)
        mixpanel.trackEvent("missing timeline", properties.toPrimitiveArgs())
    }

    /**
     * Every state change goes through this setter, which writes the LiveData value directly.
     */
    private fun setState(newState: State) {
        mutableStateLD.value = newState
    }
}
