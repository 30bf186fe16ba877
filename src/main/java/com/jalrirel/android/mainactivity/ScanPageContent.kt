/*
 * Holds two composables with the same name. The plain one tracks the Scan view on resume and
 * renders ScanPage with remembered callbacks that navigate, launch support or resolve a sensor.
 * The SharedTransitionScope extension builds the whole tabbed screen instead: a scaffold with top
 * bar, bottom bar and NavHost content, followed by the full-screen tap-to-scan overlay. That
 * overlay shares one pull state with the gesture lock.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.OilViewModel
import android.content.Context
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.navigation.NavHostController
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.gesturesDisabled
import com.jalrirel.android.componentlibrary.useFullScreenScan
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.mainactivity.scanpage.ScanPage
import com.jalrirel.android.mainactivity.scanpage.elements.FullScreenTapToScan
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
    // Each lifecycle change restarts the effect, but only ON_RESUME reports the view, so pause or
    // stop events do nothing.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            activity.mixpanel.trackViewedPage(NavigationItem.SCAN.engagementName)
        }
    }

    // Reading values here makes this composable recompose on change, while ScanPage receives plain
    // snapshots.
    val timeline = timelineState.value
    val wearItems = wearItemsState.value

    // A bound function reference is remembered per activity, so ScanPage gets a stable callback.
    val onAppSupport = remember(activity) {
        activity::launchSupport
    }
    // userId is a key so that switching user rebuilds the lambda; without it the lambda would keep
    // the first captured id.
    val onTapToScan = remember(coroutineScope, activity, userId) {
        {
            tapToScanRunWithPossibleUpsell(coroutineScope, activity, userId)
        }
    }
    // The explicit type makes this a suspending lambda with a CoroutineScope receiver, so its body
    // may suspend while a sensor is resolved.
    val onSelectSensor = remember<suspend CoroutineScope.() -> LocalSensor?>(activity, userId) {
        {
            // Resolve a sensor in range for the scan.
            val selected = activity.scanClient.resolveSensorInRange(
                activity,
                activity.activityLauncher,
                ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
                userId,
            )
            // Yields null when nothing was resolved, and the safe call passes that null on instead
            // of throwing.
            selected?.sensor
        }
    }
    // The id is sent to the activity as a navigation event rather than navigating a controller
    // here.
    val onRenlaNex = remember(activity) {
        { id: Int ->
            activity.postNavEvent(MainActivityEvent.GoToRenlaNex(id))
        }
    }
    // Create-vehicle goes through the bottom-bar controller, while onboarding, missed-DTC and
    // offline scan below use the main controller. Each route string must match a destination in
    // that controller's graph.
    val onCreateVehicle = remember(navBarNavController) {
        {
            navBarNavController.navigate("create-vehicle")
        }
    }
    val onOnboarding = remember(mainNavController, userId) {
        {
            // userId becomes part of the route, so user 42 navigates to "onboarding/42"; this is
            // why userId is a remember key.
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

    // Calling it on sharedTransitionScope lets ScanPage use shared transitions. The arguments are
    // positional, so their order must match ScanPage's parameters.
    sharedTransitionScope.ScanPage(
        adjustedPullState,
        timeline,
        wearItems,
        onTapToScan,
        onSelectSensor,
        onAppSupport,
        userId,
        onRenlaNex,
        onCreateVehicle,
        onOnboarding,
        onMissedDtc,
        onOfflineScan,
    )
}

/**
 * This overload takes the scope as receiver and hands it to NavHost as this@ScanPageContent.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun SharedTransitionScope.ScanPageContent(
    adjustedPullState: PullState,
    activity: MainActivity,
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
    // Gestures are blocked while a full-screen scan is being pulled
    val isScanning = adjustedPullState.isPulling() && useFullScreenScan()

    // For example, pulling with full-screen scan off leaves gestures enabled; both must hold to
    // block them.
    val modifier = Modifier.gesturesDisabled(isScanning)

    // MainActivityTopBarContent returns a composable, which the trailing () invokes inside the
    // topBar slot.
    GenericScaffold(
        modifier = modifier,
        topBar = {
            MainActivityTopBarContent(
                lifecycleEvent,
                activity,
                coroutineScope,
                userId,
                mainNavController,
                navBarNavController,
            )()
        },
        bottomBar = {
            BottomNavigationBarContent(
                navBarNavController,
                wearItemsState,
                subscriptionState,
                hasAlreadyVisitedPremiumHome,
            )
        },
        content = {
            NavHost(
                navBarNavController,
                lifecycleEvent,
                activity,
                timelineState,
                wearItemsState,
                this@ScanPageContent,
                adjustedPullState,
                coroutineScope,
                userId,
                mainNavController,
                selectedKeys,
                mileageState,
                oilState,
                tiresState,
                batteryState,
                wipersState,
                context,
                hasAlreadyVisitedPremiumHome,
                subscriptionState,
                event,
            )
        },
    )

    // Remembered per activity, so the overlay gets a stable close callback.
    val finishActivity =
        remember(activity) {
            {
                activity.finish()
            }
        }
    // Here the tap action is a TapToScanUpsellAction object rather than a lambda, and it is
    // rebuilt whenever any of its three inputs change.
    val runTapToScan =
        remember(coroutineScope, activity, userId) {
            TapToScanUpsellAction(
                coroutineScope,
                activity,
                userId,
            )
        }

    val cancelScan =
        remember(activity) {
            {
                // The demo-scan setting is read when cancel is invoked, not during composition, so
                // a changed setting applies on the next cancel.
                activity.mainPullViewModel.stopMainScan(activity.debugModeConfigStore.isDemoScanEnabled())
            }
        }

    // Takes the same pull state that drives the gesture lock above, so the overlay and the lock
    // always follow one state.
    FullScreenTapToScan(
        adjustedPullState,
        runTapToScan,
        finishActivity,
        cancelScan,
        userId,
    )
}
