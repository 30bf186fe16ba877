/*
 * Builds the main activity's Compose UI. It turns the activity's view models and stores into
 * Compose state holders, starts side effects keyed on some of those states, and declares the
 * navigation graph. RxJava streams, StateFlows and LiveData are each adapted with their own
 * Compose helper, with fixed starting values where a source may not have emitted yet. Holders, not
 * unwrapped values, go to the helper functions and route screens, so those read the latest value
 * when they run. The holders and the nav controller belong to one composition, so they persist
 * across recompositions and are dropped when it leaves.
 */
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
 * Implements the composable function type, so an instance is invoked like a composable lambda; the
 * view models and stores it reads are reached through the held activity.
 */
class MainActivityOnCreate2(private val mainActivity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // Remembered, so the same controller and back stack survive recomposition; it is shared
        // with the deeplink effect and the routes below.
        val navController = rememberNavController()
        val lifecycleEvent = rememberLifecycleEvent()

        val scope = rememberCoroutineScope()
        val di = localDI()

        // Until the Rx stream emits, the state reads PullState.AwaitingScan; the subscription is
        // disposed when this composable leaves the composition.
        val pullStateHolder = mainActivity.mainPullViewModel.stateStream.subscribeAsState(
            PullState.AwaitingScan
        )
        val pullState by pullStateHolder
        // collectAsState without an initial value starts from the StateFlow's current value, so
        // these holders never start empty.
        val omniScanStateHolder = mainActivity.omniScanViewModel.state.collectAsState()
        val omniScanState by omniScanStateHolder
        val omniScanEventHolder = mainActivity.omniScanViewModel.event.collectAsState()
        val omniScanEvent by omniScanEventHolder

        val timelineStateHolder = mainActivity.timelineViewModel.state.collectAsState()
        // LiveData has no value before its first emission, so Loading is shown until the
        // maintenance view model posts one.
        val wearItemsStateHolder = mainActivity.maintenanceViewModel.wearItemsStateLD.observeAsState(
            MaintenanceIntervalFragmentViewModel.WearItemsState.Loading
        )
        val subscriptionStateHolder = mainActivity.premiumHomeViewModel.stateLD.observeAsState(
            PremiumHomeViewModel.SubscriptionState.Loading
        )

        // No initial value is given, so this reads null until the premium view model emits an
        // event, and code receiving it must allow for null.
        val premiumEventHolder = mainActivity.premiumHomeViewModel.eventLD.observeAsState()

        val mileageStateHolder = mainActivity.mileageViewModel.state.collectAsState()
        val oilStateHolder = mainActivity.oilViewModel.state.collectAsState()
        // All three health items start as NoVehicleAvailable until their LiveData emits.
        val tiresHealthStateHolder = mainActivity.tiresBatteryWipersViewModel.tiresHealthLD.observeAsState(
            TiresBatteryWipersFragmentViewModel.ItemLoadState.NoVehicleAvailable
        )

        val batteryHealthStateHolder = mainActivity.tiresBatteryWipersViewModel.batteryHealthLD.observeAsState(
            TiresBatteryWipersFragmentViewModel.ItemLoadState.NoVehicleAvailable
        )
        val wipersHealthStateHolder = mainActivity.tiresBatteryWipersViewModel.wipersHealthLD.observeAsState(
            TiresBatteryWipersFragmentViewModel.ItemLoadState.NoVehicleAvailable
        )

        val keysStateHolder = mainActivity.selectedVehicleStore.keysFlow.collectAsState()
        // The activity's event field is read directly rather than a view-model stream; its changes
        // drive the deeplink effect below.
        val eventHolder = mainActivity._event.collectAsState()
        val event by eventHolder

        val offlineScanStateHolder = mainActivity.omniOfflineScanManager.state.collectAsState()
        val offlineScanState by offlineScanStateHolder

        // LaunchedEffect restarts whenever event changes and cancels the run still in progress;
        // the holder, not the value, is passed so the handler reads the newest event.
        LaunchedEffect(event) {
            mainActivity.handleOtpDeeplink(navController, eventHolder)
        }

        // Keyed on both scan states, so a change in either one restarts the reload with fresh
        // holders.
        LaunchedEffect(omniScanState, offlineScanState) {
            omniPullReload(mainActivity, omniScanStateHolder, offlineScanStateHolder)
        }

        // Runs again on each new pull state, reading it through the holder.
        LaunchedEffect(pullState) {
            logbookReloadOnComplete(mainActivity, pullStateHolder)
        }

        // The omni scanner's events take the main pull's route; each new event is handled once.
        LaunchedEffect(omniScanEvent) {
            omniPullEventDispatch(mainActivity, omniScanEventHolder)
        }
        // The graph starts at the scan setup route; the navigation library throws if no builder
        // below registers that route.
        SlidingNavHost(
            navController,
            ScanPrepActivity.Companion.ScanNavPath.Setup.path
        ) {
            // On login the main route is pushed first, then the language is checked and pending
            // offline scans are uploaded with a reason label. The id goes into the path, so a user
            // id of 42 gives main/42, which matches the IntType argument below.
            addUserSetupNavHost(
                navController,
                loginSuccess = { user ->
                    // Signed in: open the main screen for this user
                    navController.navigate("main/${user.id}")
                    mainActivity.changeLanguageIfNecessary(user)
                    mainActivity.omniOfflineScanManager.uploadAll("Login Success")
                },
                resolveGooglePlay = ResolveGooglePlayAction(mainActivity)
            )

            // Only integer path segments match this argument, so a non-numeric id would not open
            // this screen.
            composable("main/{userId}", arguments = listOf(navArgument("userId") {
                // read back with getInt
                type = NavType.IntType
            })) {
                // The screen object is built with every holder, then invoked with the route's
                // receiver scope and its back stack entry, which carries the userId argument.
                MainActivityNavScreen(
                    mainActivity,
                    scope,
                    eventHolder,
                    navController,
                    keysStateHolder,
                    omniScanStateHolder,
                    pullStateHolder,
                    di,
                    lifecycleEvent,
                    wearItemsStateHolder,
                    subscriptionStateHolder,
                    timelineStateHolder,
                    mileageStateHolder,
                    oilStateHolder,
                    tiresHealthStateHolder,
                    batteryHealthStateHolder,
                    wipersHealthStateHolder,
                    context,
                    premiumEventHolder
                )(this, it)
            }

            // cacheId is declared as an Int too; the feedback route gets only the controller and
            // receives the entry when invoked.
            composable("cfc-feedback/{cacheId}", arguments = listOf(navArgument("cacheId") {
                type = NavType.IntType
            })) {
                MainActivityCfcFeedbackRoute(navController)(this, it)
            }
            composable("onboarding/{userId}", arguments = listOf(navArgument("userId") {
                type = NavType.IntType
            })) {
                // Unlike the main route, this one is invoked with just the back stack entry.
                MainActivityNavRoute(navController, mainActivity, keysStateHolder, di)(it)
            }

            // The scope belongs to this outer composition rather than the route, so work launched
            // from the pop-up keeps running after the pop-up leaves the back stack.
            composable(route = "notification-pop-up") {
                EnableNotificationsRoute(mainActivity, scope, navController)(it)
            }
            composable(route = "missed-dtc") {
                MissedDtcRoute(activity = mainActivity, mainNavController = navController)
            }
            composable(route = "offline-scan") {
                OfflineScanNeedsInfoRoute(navController)
            }

            // onLogout only navigates back to the landing route.
            addSettingsNavHost(
                navController = navController,
                onLogout = {
                    navController.navigate(UserSetupNavPath.Landing.path)
                },
                goToAppSupport = MainActivitySupportAction(mainActivity),
                emailSupport = {
                    mainActivity.emailSupport("Update Email")
                }
            )

            // Wiper routes join the same graph, so they navigate through the shared controller
            // like every other route here.
            addWipersNavHost(navController)
        }
    }
}
