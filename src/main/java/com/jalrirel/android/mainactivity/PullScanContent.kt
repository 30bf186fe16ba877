package com.jalrirel.android.mainactivity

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
    wearItemsState: State<*>,
    subscriptionState: State<*>,
    hasAlreadyVisitedPremiumHome: MutableState<*>,
    timelineState: State<*>,
    selectedKeys: State<*>,
    mileageState: State<*>,
    oilState: State<*>,
    tiresState: State<*>,
    batteryState: State<*>,
    wipersState: State<*>,
    context: Context,
    event: State<*>,
) {
    // The omni pull state is used only when omni is enabled and the demo scan is off
    val adjustedPullState =
        if (activity.mainPullViewModel.useOmni() && !activity.debugModeConfigStore.isDemoScanEnabled()) {
            omniPullState
        } else {
            // Only the chosen state's value is read, so changes to the other pull state do not
            // recompose this function.
            pullState
        }.value

    // SharedTransitionLayout supplies the SharedTransitionScope that ScanPageContent needs as its
    // receiver.
    SharedTransitionLayout {
        // Receives the resolved PullState value, not the State holder, so ScanPageContent
        // recomposes along with this function when the pull changes.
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
