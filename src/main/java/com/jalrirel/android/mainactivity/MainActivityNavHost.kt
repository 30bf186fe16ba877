/*
 * Builds the bottom-bar navigation graph: the scan, maintenance and premium screens, four dialog
 * routes and the vehicle picker graph, all run by navBarNavController. The function holds no state
 * of its own. The caller supplies the state holders, activity, scope and user id, and these are
 * passed through to each screen. Vehicle picker callbacks launch the activity's suspending menu
 * actions. The sensor-scan callback moves to the scan tab before the scan starts.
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
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.vehiclepicker.addVehiclePickerNavHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * It takes State holders rather than plain values, so each screen reads the current value when it
 * composes. timelineState is shared by the scan and maintenance screens.
 */
@Composable
internal fun NavHost(
    navBarNavController: NavHostController,
    lifecycleEvent: Lifecycle.Event,
    activity: MainActivity,
    timelineState: State<TimelineViewModel.State>,
    wearItemsState: State<MaintenanceIntervalFragmentViewModel.WearItemsState>,
    sharedTransitionLayout: SharedTransitionScope,
    adjustedPullState: PullState,
    coroutineScope: CoroutineScope,
    userId: Int,
    mainNavController: NavHostController,
    selectedKeysState: State<VehicleKeys?>,
    mileageState: State<MileageViewModel.State>,
    oilState: State<OilViewModel.State>,
    tiresState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    batteryState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    wipersState: State<TiresBatteryWipersFragmentViewModel.ItemLoadState>,
    context: Context,
    hasAlreadyVisitedPremiumHome: MutableState<Boolean>,
    subscriptionState: State<PremiumHomeViewModel.SubscriptionState>,
    eventState: State<PremiumHomeViewModel.Event?>,
) {
    // This call resolves to the navigation-compose NavHost, not to this function, because of its
    // navController and startDestination parameters. SCAN is the start tab, and every transition
    // is a plain fade.
    NavHost(
        navController = navBarNavController,
        startDestination = NavigationItem.SCAN.route,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) {
        // The scan screen gets both navBarNavController for this graph and the separate
        // mainNavController.
        composable(NavigationItem.SCAN.route) {
            ScanPageContent(
                lifecycleEvent,
                activity,
                sharedTransitionLayout,
                adjustedPullState,
                coroutineScope,
                userId,
                navBarNavController,
                mainNavController,
                timelineState,
                wearItemsState,
            )
        }
        // MaintenancePageContent is called in the graph builder with its route rather than being
        // wrapped in composable(), so it adds its own destination.
        MaintenancePageContent(
            NavigationItem.MAINTENANCE.route,
            activity,
            context,
            userId,
            lifecycleEvent,
            selectedKeysState,
            mileageState,
            oilState,
            timelineState,
            tiresState,
            batteryState,
            wipersState,
        )
        // The visited flag is passed as MutableState, so the premium screen can change a value the
        // caller owns.
        composable(NavigationItem.PREMIUM.route) {
            activity.ComposablePremiumHomeView(
                lifecycleEvent,
                hasAlreadyVisitedPremiumHome,
                subscriptionState,
                navBarNavController,
                userId,
                context,
                eventState,
            )
        }
        // Unlike the other dialogs, the rate dialog is an extension on its own back-stack entry.
        dialog("rate") {
            it.ComposableAskReview(navBarNavController)
        }
        dialog("sensor-scan") {
            activity.ComposableStartScanDialog(navBarNavController, userId)
        }
        dialog("update-dialog") {
            activity.ComposableUpdateAppDialog(navBarNavController)
        }
        // Both path segments are required string arguments, so callers navigate to a route such as
        // "vehicle-creation-error/ABC/Not found".
        dialog(
            "vehicle-creation-error/{vin}/{error}",
            arguments = listOf(
                navArgument("vin") { type = NavType.StringType },
                navArgument("error") { type = NavType.StringType },
            ),
        ) { backStackEntry ->
            MainActivityErrorDialogContent(backStackEntry, navBarNavController)
        }

        addVehiclePickerNavHost(
            navBarNavController,
            { vehicle ->
                activity.lifecycleScope.launch {
                    // Picker callbacks are plain lambdas while these menu actions suspend, so they
                    // run in lifecycleScope, which is cancelled when the activity is destroyed.
                    activity.editVehicleFromMenu(vehicle)
                }
            },
            {
                // createVehicleFromVinMenu reloads the picker's list itself when a vehicle is
                // created.
                activity.lifecycleScope.launch {
                    activity.createVehicleFromVinMenu()
                }
            },
            StopMainScanAction(activity.mainPullViewModel),
            {
                // Switch to the scan tab before starting the sensor scan.
                navigateToItem(navBarNavController, NavigationItem.SCAN)
                // The scan is started for the same userId that is given to the screens.
                activity.resolveSensorAndScan(userId)
            },
        )
    }
}
