/*
 * Loads a vehicle's next service interval from the timeline repository and publishes the outcome
 * as LiveData states. loadNextServiceInterval first posts a loading state, then fetches the
 * timeline items in viewModelScope on the injected dispatcher and maps the repository response to
 * a State. Every state change goes through setState, and the initial state is
 * NoVehicleOrMileageAvailable.
 */
package com.jalrirel.android.mainactivity.maintenancepage.internal.nextserviceinterval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher

import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.timelineapi.TimelineRepository
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse
import com.jalrirel.android.vehicle.VehicleKeys
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NextServiceIntervalViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val timelineRepository: TimelineRepository
): ViewModel() {
    sealed class State {
        object NoVehicleOrMileageAvailable: State()
        object LoadingNextServiceInterval: State()
        data class IntervalLoaded(val keys: VehicleKeys, val nextServiceInterval: TimelineItem): State()
        data class IntervalNetworkError(private val keys: VehicleKeys): State()
        data class IntervalCouldNotBeLoaded(private val keys: VehicleKeys): State()
    }

    private val mutableStateLD = MutableLiveData<State>(State.NoVehicleOrMileageAvailable)


    // Falls back to the last interval when none lies beyond the given mileage.
    private fun firstAfterMileage(allIntervals: List<TimelineItem>, mileageValue: Int) =
        allIntervals.firstOrNull { interval -> interval.interval > mileageValue }
            ?: allIntervals.last()


    /**
     * Uses the repository passed in rather than the constructor's, and returns the state without
     * posting it.
     */
    internal suspend fun loadServiceIntervalState(
        timelineRepository: TimelineRepository,
        keys: VehicleKeys,
        mileageValue: Int
    ): State {
        return when(val allServiceItems = timelineRepository.getTimelineItems(keys.vehicleId)) {
            is TimelineRepoResponse.Success ->  {
                // With intervals 15000 and 30000, mileage 20000 selects 30000, and mileage 40000
                // also selects 30000 because it is the last item.
                val nextServiceInterval = firstAfterMileage(allServiceItems.timelineItems, mileageValue)
                State.IntervalLoaded(keys, nextServiceInterval)

            }
            is TimelineRepoResponse.NoData -> {
                State.IntervalCouldNotBeLoaded(keys)
            }
            TimelineRepoResponse.NetworkError -> {
                State.IntervalNetworkError(keys)
            }
        }
    }

    /**
     * postValue lets the background coroutine post results, but if several posts come before the
     * main thread runs, only the last one is delivered.
     */
    internal fun setState(
        state: State
    ) = mutableStateLD.postValue(state)


    val stateLD: LiveData<State>
        get() = mutableStateLD

    /**
     * Loading is posted before the launch, so observers see it while the fetch runs.
     */
    fun loadNextServiceInterval(keys: VehicleKeys, mileageValue: Int) {
        setState(State.LoadingNextServiceInterval)
        viewModelScope.launch(dispatcher) {
            val newState = loadServiceIntervalState(timelineRepository, keys, mileageValue)
            setState(newState)
        }
    }

    /**
     * Sets the loading state without starting a fetch.
     */
    fun setLoading() {
        setState(State.LoadingNextServiceInterval)
    }
}
