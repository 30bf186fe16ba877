/*
 * Picks which pull state drives the scan page and renders ScanPageContent inside a
 * SharedTransitionLayout. Every other argument is passed through unchanged, so this function only
 * decides between the omni and regular pull states and supplies the shared-transition scope.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import android.content.Context

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle.Event

import com.jalrirel.android.mainactivity.mainpull.PullState

import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because SharedTransitionLayout is an experimental Compose animation API.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun PullScanContent(
    activity: MainActivity,
    omniPullState: State<PullState>,
    pullState: State<PullState>,
    coroutineScope: CoroutineScope,
    userId: Int,
    lifecycleEvent: Event,
    mainNavController: NavHostController,
    navBarNavController: NavHostController,
    wearItemsState: State<MaintenanceIntervalFragmentViewModel.WearItemsState>,
    subscriptionState: State<PremiumHomeViewModel.SubscriptionState>,
    hasAlreadyVisitedPremiumHome: MutableState<Boolean>,
    timelineState: State<TimelineViewModel.State>,
    selectedKeys: State<VehicleKeys?>,
    mileageState: State<MileageViewModel.State>,
    oilState: State<OilViewModel.State>,
    tiresState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    batteryState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    wipersState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    context: Context,
    event: State<PremiumHomeViewModel.Event?>,
) {
    // The omni pull state is used only when omni is enabled and the demo scan is off
    val adjustedPullState =
        if (activity.mainPullViewModel.useOmni() && !activity.debugModeConfigStore.isDemoScanEnabled()) {
            // Only the chosen State's value is read, so this composable recomposes when that one
            // changes. The condition is checked again on each recomposition, so the other state
            // takes over only after a later recomposition that flips it.
            omniPullState
        } else {
            pullState
        }.value

    // SharedTransitionLayout runs its content with a SharedTransitionScope receiver, so
    // ScanPageContent is called inside that scope.
    SharedTransitionLayout {
        // The arguments are positional, so any change to ScanPageContent's parameter order must be
        // mirrored here. It receives the resolved PullState value instead of either State wrapper.
        ScanPageContent(
            adjustedPullState,
            activity,
            coroutineScope,
            userId,
            lifecycleEvent,
            mainNavController,
            navBarNavController,
            wearItemsState,
            subscriptionState,
            hasAlreadyVisitedPremiumHome,
            timelineState,
            selectedKeys,
            mileageState,
            oilState,
            tiresState,
            batteryState,
            wipersState,
            context,
            event,
        )
    }
}
