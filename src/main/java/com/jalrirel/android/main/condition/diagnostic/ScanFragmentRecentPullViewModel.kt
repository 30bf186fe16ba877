/*
 * Publishes the selected vehicle's vin, paired with that vehicle's latest pull when that pull
 * counts as recent, as LiveData. As soon as Impl is built, it starts collecting the store's keys
 * flow in viewModelScope on the injected dispatcher. Each non-null keys value is reduced to its
 * vin, looked up through getLatestPullIfRecent, and the resulting state replaces the current
 * LiveData value. Only the newest state is kept, since each emission overwrites the previous one.
 */
package com.jalrirel.android.main.condition.diagnostic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.latestpull.getLatestPullIfRecent
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore

import com.squareup.moshi.JsonClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * View model scan fragment recent pull-related state.
 *
 */
internal interface ScanFragmentRecentPullViewModel {

    /**
     * Holds no value until the store emits its first non-null keys, so observers see nothing
     * before then.
     */
    val stateLiveData: LiveData<RecentPullState>

    /**
     * UI state for recent pull latest pull related UI items.
     *
     * @param vin vin associated with the recent pull state.
     * @param pull Latest pull event for the vin if it is recent, otherwise null.
     */
    @JsonClass(generateAdapter = true)
    data class RecentPullState(
        val vin: String,
        val pull: PullEvent?
    )

    class Impl constructor(
        latestPull: LatestPull,
        selectedVehicleStore: SelectedVehicleStore,
        dispatcher: CoroutineDispatcher
    ) : ViewModel(),
        ScanFragmentRecentPullViewModel {

        private val mutableLiveData = MutableLiveData<RecentPullState>()
        override val stateLiveData: LiveData<RecentPullState> = mutableLiveData

        init {
            // Collection runs until the flow completes or viewModelScope is cancelled when the
            // view model is cleared.
            viewModelScope.launch(dispatcher) {
                nonNullVinFlow(selectedVehicleStore).collect { vin ->
                    setState(getStateForVin(latestPull, vin))
                }
            }
        }

        private fun nonNullVinFlow(
            selectedVehicleStore: SelectedVehicleStore
        ): Flow<String> {
            // Null keys are dropped, so clearing the selected vehicle leaves the last state in
            // place rather than publishing an empty one.
            return selectedVehicleStore
                .getKeysFlow()
                .filterNotNull()
                .map { keys -> keys.vin }
        }

        private fun getStateForVin(
            latestPull: LatestPull,
            vin: String
        ): RecentPullState {
            // pull is null whenever getLatestPullIfRecent returns null, which the state's doc
            // describes as the case for a pull that is not recent.
            return RecentPullState(vin, latestPull.getLatestPullIfRecent(vin))
        }

        private fun setState(recentPullState: RecentPullState) {
            // Assigning value delivers synchronously to active observers, and LiveData requires
            // this setter to run on the main thread.
            mutableLiveData.value = recentPullState
        }
    }
}
