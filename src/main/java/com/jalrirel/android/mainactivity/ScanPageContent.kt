package com.jalrirel.android.mainactivity

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.mainactivity.scanpage.ScanPage
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The "Scan" tab page. Reports the page view on resume, then renders [ScanPage]
 * with its callbacks.
 */
@Composable
fun ScanPageContent(
    lifecycleEvent: Lifecycle.Event,
    activity: MainActivity,
    sharedTransitionScope: SharedTransitionScope,
    adjustedPullState: PullState,
    coroutineScope: CoroutineScope,
    userId: Int,
    navBarNavController: NavHostController,
    mainNavController: NavHostController,
    timelineState: State<TimelineViewModel.State>,
    wearItemsState: State<MaintenanceIntervalFragmentViewModel.WearItemsState>,
) {
    // The effect restarts whenever the lifecycle event changes, and only ON_RESUME records a view,
    // so each resume logs one page view.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            activity.mixpanel.trackViewedPage(NavigationItem.SCAN.engagementName)
        }
    }

    val timeline = timelineState.value
    val wearItems = wearItemsState.value

    val onSensorClick = remember(activity) {
        activity::launchSupport
    }
    // userId is a key so a changed user rebuilds the callback instead of keeping the old id.
    val onPremium = remember(coroutineScope, activity, userId) {
        {
            tapToScanRunWithPossibleUpsell(coroutineScope, activity, userId)
        }
    }
    // Returns null when no sensor is resolved, so callers must handle a scan with no sensor.
    val onSelectSensor = remember<suspend CoroutineScope.() -> LocalSensor?>(activity, userId) {
        {
            // Resolve a sensor in range for the scan.
            val selected = activity.scanClient.resolveSensorInRange(
                activity,
                activity.activityLauncher,
                ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
                userId,
            )
            selected?.sensor
        }
    }
    val onRenlaNex = remember(activity) {
        { id: Int ->
            activity.postNavEvent(MainActivityEvent.GoToRenlaNex(id))
        }
    }
    val onCreateVehicle = remember(navBarNavController) {
        {
            // This route goes through the nav-bar controller, while onboarding, missed-dtc and
            // offline-scan use mainNavController.
            navBarNavController.navigate("create-vehicle")
        }
    }
    // The route embeds userId, so keying on it keeps the captured id current.
    val onAddVehicle = remember(mainNavController, userId) {
        {
            mainNavController.navigate("onboarding/$userId")
        }
    }
    val onMissedDtc = remember(mainNavController) {
        {
            mainNavController.navigate("missed-dtc")
        }
    }
    val onOfflineScan = remember(mainNavController) {
        {
            mainNavController.navigate("offline-scan")
        }
    }

    ScanPage(
        sharedTransitionScope,
        adjustedPullState,
        timeline,
        wearItems,
        onPremium,
        onSelectSensor,
        onSensorClick,
        userId,
        onRenlaNex,
        onCreateVehicle,
        onAddVehicle,
        onMissedDtc,
        onOfflineScan,
    )
}
