/*
 * Turns the selected vehicle and the mileage view model's state into a timeline screen state, and
 * keeps a per-vehicle checklist of completed tasks in persistence. The init collector pairs the
 * vehicle keys with the mileage state. Each pair either sets a state directly or calls
 * loadNextServiceInterval, which fetches timeline items in a cancellable job. checkTimelineItem
 * edits the checked set of an IntervalLoaded, saves it under that vehicle's key and publishes the
 * updated copy. Missing timelines and task clicks are reported to mixpanel.
 */
package com.jalrirel.android.viewmodels.timeline

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelineapi.TimelineRepository
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse.NetworkError
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse.NoData
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse.Success
import com.jalrirel.android.viewmodels.MileageViewModel
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class TimelineViewModel(
    private val timelineRepository: TimelineRepository,
    mileageViewModel: MileageViewModel,
    private val selectedVehicleStore: SelectedVehicleStore,
    private val mixpanel: Mixpanel,
    private val persistenceService: PersistenceService,
) : ViewModel() {

    /**
     * Screen states; only IntervalLoaded carries data, the rest are singletons the UI matches on.
     */
    sealed class State {
        object Error : State()

        @JsonClass(generateAdapter = true)
        data class IntervalLoaded(
            val vehicleId: Int,
            val timelineItems: List<TimelineItem>,
            val nextServiceInterval: TimelineItem,
            val currentMileage: Int,
            val gauges: List<Gauge>?,
            val checkedItems: Set<TimelineTaskTuple>,
        ) : State()

        object Loading : State()

        object NoMileage : State()

        object NoTimeline : State()

        object NoVehicle : State()
    }

    /**
     * One checked task of one timeline item, with a generated JSON adapter so sets of these can be
     * saved and reloaded through persistenceService.
     */
    @JsonClass(generateAdapter = true)
    data class TimelineTaskTuple(
        val timelineItem: TimelineItem,
        val task: String
    )

    /**
     * Starts as Loading until the first vehicle and mileage pair arrives.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State>
        get() = _state

    /**
     * The single pending timeline load; each new request or upstream emission cancels it first.
     */
    private var intervalJob: Job? = null

    // Falls back to the last item when none lies beyond the current mileage.
    private fun firstAfterMileage(
        timelineItems: List<TimelineItem>,
        mileageValue: Int
    ): TimelineItem {
        // The comparison is strict, so with intervals 5000, 10000, 15000 a mileage of 10000 gives
        // 15000, and a mileage of 20000 falls back to 15000. An empty list makes last() throw.
        return timelineItems.firstOrNull { it.interval > mileageValue } ?: timelineItems.last()
    }

    init {
        viewModelScope.launch {
            // combine waits until both flows have emitted, then re-emits whenever either changes.
            combine(
                selectedVehicleStore.keysFlow,
                mileageViewModel.state
            ) { keys, mileageState ->
                keys to mileageState
            }.collect { (keys, mileageState) ->
                intervalJob?.cancel()
                // With no vehicle the mileage state is ignored; mileage states other than the two
                // handled below show NoMileage.
                if (keys == null) {
                    setState(State.NoVehicle)
                } else when (mileageState) {
                    is MileageViewModel.State.LoadingMileage -> setState(State.Loading)
                    is MileageViewModel.State.MileageLoaded ->
                        loadNextServiceInterval(
                            keys.vehicleId,
                            mileageState.mileageValue,
                            mileageState.gauges
                        )
                    else -> setState(State.NoMileage)
                }
            }
        }
    }

    private fun keyForVehicle(vehicleId: Int): String {
        // Vehicle 7 gives "TIMELINE_CHECKLIST_1_7", so each vehicle keeps its own checklist.
        return "TIMELINE_CHECKLIST_1_$vehicleId"
    }

    @VisibleForTesting
    internal suspend fun loadServiceIntervalState(
        repository: TimelineRepository,
        vehicleId: Int,
        mileageValue: Int,
        gauges: List<Gauge>?
    ): State {
        // Maps each repository outcome to a screen state; Error and NoTimeline have no retry here.
        return when (val timelineItemsResponse = repository.getTimelineItems(vehicleId)) {
            NetworkError -> {
                State.Error
            }
            is Success -> {
                val timelineItems = timelineItemsResponse.timelineItems
                // Restores the vehicle's saved checklist so checked tasks survive reloads.
                State.IntervalLoaded(
                    vehicleId,
                    timelineItems,
                    firstAfterMileage(timelineItems, mileageValue),
                    mileageValue,
                    gauges,
                    getStoredCheckedTasksForVehicle(vehicleId)
                )
            }
            is NoData -> {
                // Only NoData sends an event; NetworkError is not reported.
                trackNoTimeline(vehicleId)
                State.NoTimeline
            }
        }
    }

    @VisibleForTesting
    internal fun setState(newState: State) {
        _state.value = newState
    }

    private fun trackNoTimeline(vehicleId: Int) {
        mixpanel.trackEvent(
            "missing timeline",
            JSONObject().put("vehicle id", vehicleId).toPrimitiveArgs()
        )
    }

    fun checkTimelineItem(
        loaded: State.IntervalLoaded,
        item: TimelineItem,
        task: String,
        checked: Boolean
    ) {
        // The event records both checking and unchecking, with the item's interval and unit.
        mixpanel.trackEvent(
            "timeline item task clicked",
            buildPrimitiveArgs {
                put("item interval", item.interval)
                put("item unit", item.intervalUnit.name)
                put("task", task)
                put("completed", checked)
            }
        )
        // Works on a mutable copy so the set held by the passed state stays unchanged.
        val checkedItems = loaded.checkedItems.toMutableSet()
        val checklistItem = TimelineTaskTuple(item, task)

        // Adding an existing tuple or removing an absent one leaves the set unchanged.
        if (checked) {
            checkedItems.add(checklistItem)
        } else {
            checkedItems.remove(checklistItem)
        }
        // The whole set is saved, replacing the previous list for this vehicle.
        storeCheckedTasksForVehicle(loaded.vehicleId, checkedItems.toList())

        // Publishes a copy of the given state, not of the current one.
        setState(loaded.copy(checkedItems = checkedItems))
    }

    fun getStoredCheckedTasksForVehicle(vehicleId: Int): Set<TimelineTaskTuple> {
        // A missing stored list yields an empty set, and duplicate entries collapse.
        return (persistenceService.getList(
            keyForVehicle(vehicleId),
            TimelineTaskTuple::class.java
        ) ?: emptyList()).toSet()
    }

    fun loadNextServiceInterval(vehicleId: Int, mileageValue: Int, gauges: List<Gauge>?) {
        // Loading is shown at once. Earlier launches are cancelled, and the vehicle check below
        // drops results once another vehicle is selected.
        setState(State.Loading)
        intervalJob?.cancel()
        // Cancelling the previous job keeps an older, slower response from overwriting a newer
        // request.
        intervalJob = viewModelScope.launch(Dispatchers.Main) {
            val state = loadServiceIntervalState(
                timelineRepository,
                vehicleId,
                mileageValue,
                gauges
            )
            // Ignore results for a vehicle that is no longer selected.
            if (isActive && selectedVehicleStore.selectedVehicleId == vehicleId) {
                setState(state)
            }
        }
    }

    fun storeCheckedTasksForVehicle(vehicleId: Int, list: List<TimelineTaskTuple>) {
        // Writes under the same key that getStoredCheckedTasksForVehicle reads.
        persistenceService.setList(
            keyForVehicle(vehicleId),
            list,
            TimelineTaskTuple::class.java
        )
    }
}
