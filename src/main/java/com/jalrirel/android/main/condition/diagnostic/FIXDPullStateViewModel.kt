/*
 * View model for the condition screen's scan state, holding either a live pull state or the most
 * recent stored pull for the selected vehicle. Two coroutines started in init feed it: the current
 * pull state store sets live states, and vehicle changes load that vehicle's last pull unless a
 * scan is running. A start click first moves the state to Loading, which makes isDoingScan true
 * and blocks repeated starts and vehicle-driven replacements. It then checks premium status, may
 * show a sell page, and emits the event that starts the hardware pull.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.latestpull.RecentPull
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel.Event
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel.State
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel.State.LivePullState
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel.State.RecentPullEvent
import com.jalrirel.android.main.condition.premiumsell.ConditionPremiumPopupHelper
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.scanning.scanprocess.CurrentPullStateStore
import com.jalrirel.android.scanning.scanprocess.PullState
import com.jalrirel.android.scanning.scanprocess.PullState.AwaitingScan
import com.jalrirel.android.scanning.scanprocess.PullState.Loading
import com.jalrirel.android.scanning.scanprocess.PullState.Pulling
import com.jalrirel.android.vehicle.SelectedVehicle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

class FIXDPullStateViewModel(
    recentPull: RecentPull,
    selectedVehicle: SelectedVehicle,
    currentPullStateStore: CurrentPullStateStore,

    private val billing: AppBilling,
    private val conditionPremiumPopupHelper: ConditionPremiumPopupHelper,
    private val wrappedSellPageUtil: PullStateVMSellPageUtil,

    ) : ViewModel(),
    PullStateViewModel,
    StatefulViewModel<PullStateViewModel.State> by StatefulViewModel(),
    EventfulViewModel<PullStateViewModel.Event> by EventfulViewModel() {

    init {
        // Sets a starting state before either collector has produced a value; passes false here,
        // while the vehicle collector passes true when a vehicle has no recent pull.
        setAsLiveState(AwaitingScan(false))

        // Every value from the store replaces the current state, including a recent pull event
        // shown for the vehicle.
        launch {
            currentPullStateStore.valueStream.asFlow().collect { pullState ->
                setState(LivePullState(pullState))
            }
        }

        launch {
            selectedVehicle.keysFlow.collect {
                // A running scan keeps its live state; otherwise show the vehicle's most recent pull
                if (!isDoingScan()) {
                    // The recent pull is looked up by the VIN from each new value of the selected
                    // vehicle's keys.
                    val pull = recentPull.getPull(it.vin)
                    if (pull == null) {
                        setAsLiveState(AwaitingScan(true))
                    } else {
                        setState(toRecentPullState(pull))
                    }
                }
            }
        }
    }


    internal fun isDoingScan(): Boolean {
        // Only a LivePullState holding Pulling or Loading counts as scanning; RecentPullEvent and
        // AwaitingScan states return false.
        val state = currentState as? LivePullState ?: return false
        return state.pullState is Pulling || state.pullState is Loading
    }

    internal fun setAsLiveState(state: PullState) {
        setState(LivePullState(state))
    }


    internal fun toRecentPullState(event: PullEvent): State.RecentPullEvent = RecentPullEvent(event)

    override fun startPullClicked() {
        if (isDoingScan()) return

        // Loading is set synchronously, before the coroutine runs, so a second click or a vehicle
        // change arriving meanwhile already sees a scan in progress.
        setAsLiveState(Loading)

        launch {
            // The sell page is shown only when the popup helper approves this premium status, and
            // it is called before the pull event is emitted.
            val status = billing.getUserPremiumStatus()
            if (conditionPremiumPopupHelper.shouldShowPopup(status)) {
                wrappedSellPageUtil.showSellPage(status)
            }

            // Emitted whether or not the sell page was shown.
            emitEvent(Event.StartHardwarePull)
        }
    }

}
