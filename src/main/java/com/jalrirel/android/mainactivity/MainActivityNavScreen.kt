/*
 * Composes a signed-in user's screen from a back-stack entry. It reads userId, sends the user to
 * the setup landing route when the entry has no arguments, and builds an inner nav controller
 * backed by a modal bottom sheet. Launched effects run the one-time data load, react to each new
 * activity event and rerun pull handling when the selected vehicle keys change. Two top-level
 * helpers switch between navigation items and run the scan-prep flow, whose result either starts a
 * sensor scan or opens vehicle creation.
 */
package com.jalrirel.android.mainactivity

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.usersetup.internal.UserSetupNavPath
import com.jalrirel.android.utils.nonFatalError
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import org.kodein.di.DI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Takes every dependency and read-only State holder at construction, so invoke needs only the
 * animation scope and back-stack entry.
 */
internal class MainActivityNavScreen(
    private val activity: MainActivity,
    private val coroutineScope: CoroutineScope,
    private val mainActivityEventState: State<MainActivityEvent>,
    private val mainNavController: NavHostController,
    private val selectedKeysState: State<VehicleKeys?>,
    private val omniPullState: State<PullState>,
    private val pullState: State<PullState>,
    private val di: DI,
    private val lifecycleEvent: Lifecycle.Event,
    private val wearItemsState: State<MaintenanceIntervalFragmentViewModel.WearItemsState>,
    private val subscriptionState: State<PremiumHomeViewModel.SubscriptionState>,
    private val timelineState: State<TimelineViewModel.State>,
    private val mileageState: State<MileageViewModel.State>,
    private val oilState: State<OilViewModel.State>,
    private val tiresState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    private val batteryState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    private val wipersState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    private val context: Context,
    private val eventState: State<PremiumHomeViewModel.Event?>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // As with cacheId elsewhere, getInt yields 0 for a missing key, so this branch runs only
        // without an arguments bundle; it reports a non-fatal error and returns before any state
        // is remembered.
        val userId = backStackEntry.arguments?.getInt("userId")
        if (userId == null) {
            di.nonFatalError("userId navigation argument is required")
            mainNavController.navigate(UserSetupNavPath.Landing.path)
            return
        }
        // The navigator is keyed on the sheet state, so a new sheet state gives a new navigator;
        // the inner navController uses it, which lets its sheet destinations open inside
        // ModalBottomSheetLayout.
        val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, SpringSpec())
        val bottomSheetNavigator = remember(bottomSheetState) { BottomSheetNavigator(bottomSheetState) }
        val navController = rememberNavController(bottomSheetNavigator)
        // Both flags survive recreation. hasAlreadyVisitedPremiumHome goes to PullScanContent, and
        // alreadyViewedMain to loadUserDataOnce.
        val hasAlreadyVisitedPremiumHome = rememberSaveable { mutableStateOf(false) }
        val alreadyViewedMain = rememberSaveable { mutableStateOf(false) }

        // The saved flag makes the first-view work (scan prep after a sign-in) run only once,
        // even when this effect runs again after recreation.
        LaunchedEffect(Unit) {
            loadUserDataOnce(activity, coroutineScope, alreadyViewedMain, userId, navController)
        }

        val mainActivityEvent by mainActivityEventState
        // Re-runs only when the event value changes; the same event twice in a row runs once.
        LaunchedEffect(mainActivityEvent) {
            handleMainActivityNavEvent(mainNavController, activity, navController, userId, mainActivityEventState)
        }

        val selectedKeys by selectedKeysState
        // Keyed on the keys value, so choosing another vehicle reruns pull handling. The State
        // objects themselves are passed so the handler reads current values.
        LaunchedEffect(selectedKeys) {
            handleMainActivityPullState(activity, selectedKeysState, omniPullState, pullState)
        }

        BackHandler(enabled = false) {
            activity.finish()
        }

        ModalBottomSheetLayout(bottomSheetNavigator) {
            PullScanContent(
                activity,
                omniPullState,
                pullState,
                coroutineScope,
                userId,
                lifecycleEvent,
                mainNavController,
                navController,
                wearItemsState,
                subscriptionState,
                hasAlreadyVisitedPremiumHome,
                timelineState,
                selectedKeysState,
                mileageState,
                oilState,
                tiresState,
                batteryState,
                wipersState,
                context,
                eventState
            )
        }
    }
}

/**
 * Clears back to the start destination, saving popped state when a tab is on top, keeps one copy of
 * the route and restores its saved state.
 */
internal fun navigateToItem(navController: NavHostController, item: NavigationItem) {
    navController.navigate(item.route) {
        // saveState is fixed when the builder runs. Going from one item's route to another's saves
        // the popped stack so restoreState can bring it back later, while leaving a route outside
        // the entries saves nothing.
        navController.graph.startDestinationId.let { popUpTo(it) { saveState = NavigationItem.entries.any { i -> i.route == navController.currentDestination?.route } } }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Onboarding is enabled and scan prep is recorded as shown before the prep screen opens, so both
 * hold even if the user backs out; the call then suspends until the screen returns a response.
 */
internal suspend fun showScanPrep(activity: MainActivity, userId: Int, navController: NavHostController) {
    activity.onboardingManager.enableOnboarding()
    with(activity) { persistenceService.onShownScanPrep() }
    val response = activity.showScanPrepForResult()
    delay(500L)
    // Only two responses act: a sensor response starts a scan for userId, and UserHasNoSensor
    // opens create-vehicle on the inner controller. Any other response does nothing.
    if (response is ScanPrepResponse.ScanWithSensor) {
        activity.scanWithSensor(response.sensor, userId)
    } else if (response == ScanPrepResponse.UserHasNoSensor) {
        navController.navigate("create-vehicle")
    }
}
