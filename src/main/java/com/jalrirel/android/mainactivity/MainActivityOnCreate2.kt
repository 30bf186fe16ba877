package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.settings.ui.addSettingsNavHost
import com.jalrirel.android.usersetup.internal.UserSetupNavPath
import com.jalrirel.android.usersetup.internal.addUserSetupNavHost
import com.jalrirel.android.wiperspage.addWipersNavHost
import org.kodein.di.compose.localDI

/**
 * Implements the composable function type, so an instance can be passed wherever composable
 * content is expected.
 */
class MainActivityOnCreate2(private val mainActivity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        val navController = rememberNavController()
        val lifecycleEvent = rememberLifecycleEvent()

        val scope = rememberCoroutineScope()
        val di = localDI()

        // PullState.AwaitingScan is shown until the stream first emits.
        val pullState by mainActivity.mainPullViewModel.stateStream.subscribeAsState(
            PullState.AwaitingScan
        )
        val omniScanState by mainActivity.omniScanViewModel.state.collectAsState()
        val omniScanEvent by mainActivity.omniScanViewModel.event.collectAsState()

        val timelineState by mainActivity.timelineViewModel.state.collectAsState()
        // The Loading and NoVehicleAvailable values here and below stand in until each LiveData
        // first emits.
        val wearItemsState by mainActivity.maintenanceViewModel.wearItemsStateLD.observeAsState(
            MaintenanceIntervalFragmentViewModel.WearItemsState.Loading
        )
        val subscriptionState by mainActivity.premiumHomeViewModel.stateLD.observeAsState(
            PremiumHomeViewModel.SubscriptionState.Loading
        )

        // No initial value is given, so premiumEvent is null until the first emission.
        val premiumEvent by mainActivity.premiumHomeViewModel.eventLD.observeAsState()

        val mileageState by mainActivity.mileageViewModel.state.collectAsState()
        val oilState by mainActivity.oilViewModel.state.collectAsState()
        val tiresHealthState by mainActivity.tiresBatteryWipersViewModel.tiresHealthLD.observeAsState(
            TiresBatteryWipersFragmentViewModel.ItemLoadState.NoVehicleAvailable
        )

        val batteryHealthState by mainActivity.tiresBatteryWipersViewModel.batteryHealthLD.observeAsState(
            TiresBatteryWipersFragmentViewModel.ItemLoadState.NoVehicleAvailable
        )
        val wipersHealthState by mainActivity.tiresBatteryWipersViewModel.wipersHealthLD.observeAsState(
            TiresBatteryWipersFragmentViewModel.ItemLoadState.NoVehicleAvailable
        )

        val keysState by mainActivity.selectedVehicleStore.keysFlow.collectAsState()
        val event by mainActivity._event.collectAsState()

        val offlineScanState by mainActivity.omniOfflineScanManager.state.collectAsState()

        // Runs again only when event changes to an unequal value; an equal event emitted twice is
        // handled once.
        LaunchedEffect(event) {
            mainActivity.handleEvent(event, navController)
        }

        // Keyed on both states, so a change to either cancels the running effect and calls
        // onScanStateChanged again with the latest pair.
        LaunchedEffect(omniScanState, offlineScanState) {
            mainActivity.onScanStateChanged(omniScanState, offlineScanState)
        }

        LaunchedEffect(pullState) {
            mainActivity.onPullStateChanged(pullState)
        }

        LaunchedEffect(omniScanEvent) {
            // consume() returns true only the first time, so a recomposition or a repeat of the
            // same event object never restarts the pull twice; a null event is skipped.
            if (omniScanEvent?.consume() == true) {
                // The pull is restarted before the completed scan is reset.
                mainActivity.mainPullViewModel.started()
                mainActivity.omniScanViewModel.resetCompletedScan()
            }
        }
        // The start route must match a destination registered in this builder, or the navigation
        // library throws when the graph is built.
        SlidingNavHost(
            navController,
            ScanPrepActivity.Companion.ScanNavPath.Setup.path
        ) {
            addUserSetupNavHost(
                navController,
                onRouteComplete = { user ->
                    // Signed in: open the main screen for this user
                    navController.navigate("main/${user.id}")
                    mainActivity.changeLanguageIfNecessary(user)
                    mainActivity.omniOfflineScanManager.uploadAll("Login Success")
                },
                onSendUpdateEmail = {
                    mainActivity.emailSupport("Update Email")
                }
            )

            // The userId placeholder is filled by navigate("main/${user.id}") in onRouteComplete
            // and read as a string.
            composable("main/{userId}", arguments = listOf(navArgument("userId") {
                type = NavType.StringType
            })) {
                // Every state read above is passed down from here, so any change to it recomposes
                // this route.
                MainRoute(
                    activity = mainActivity,
                    mainActivityScope = scope,
                    event = event,
                    navController = navController,
                    keysState = keysState,
                    awaitingPullState = omniScanState,
                    pullState = pullState,
                    di = di,
                    lifecycleEvent = lifecycleEvent,
                    wearItemAvailabilities = wearItemsState,
                    subscription = subscriptionState,
                    timelineState = timelineState,
                    mileageState = mileageState,
                    oilState = oilState,
                    tiresHealthState = tiresHealthState,
                    batteryHealthState = batteryHealthState,
                    wipersHealthState = wipersHealthState,
                    context = context,
                    premiumEvent = premiumEvent
                )
            }

            composable("cfc-feedback/{cacheId}", arguments = listOf(navArgument("cacheId") {
                type = NavType.StringType
            })) {
                CfcFeedbackRoute(navController = navController)
            }
            composable("onboarding/{userId}", arguments = listOf(navArgument("userId") {
                type = NavType.StringType
            })) {
                OnboardingRoute(
                    navController = navController,
                    activity = mainActivity,
                    keysState = keysState,
                    di = di
                )
            }

            composable(route = "notification-pop-up") {
                NotificationPopUpRoute(
                    activity = mainActivity,
                    mainActivityScope = scope,
                    navController = navController
                )
            }
            composable(route = "missed-dtc") {
                MissedDtcRoute(activity = mainActivity, navController = navController)
            }
            composable(route = "offline-scan") {
                OfflineScanRoute(navController = navController)
            }

            // onLogout only navigates back to the landing route, while onLogoutAll goes through
            // mainActivity.signOut().
            addSettingsNavHost(
                navController = navController,
                onLogout = {
                    navController.navigate(UserSetupNavPath.Landing.path)
                },
                onLogoutAll = { mainActivity.signOut() },
                onSendUpdateEmail = {
                    mainActivity.emailSupport("Update Email")
                }
            )

            addWipersNavHost(navController)
        }
    }
}
