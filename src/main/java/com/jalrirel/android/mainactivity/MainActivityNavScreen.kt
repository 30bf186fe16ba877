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
import com.jalrirel.android.scanprep.ScanPrepResponse
import com.jalrirel.android.usersetup.internal.UserSetupNavPath
import com.jalrirel.android.utils.nonFatalError
import com.jalrirel.android.vehicle.VehicleKeys
import app.di.types.DiContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MainActivityNavScreen(
    private val activity: MainActivity,
    private val coroutineScope: CoroutineScope,
    private val mainActivityEventState: State<MainActivityEvent?>,
    private val mainNavController: NavHostController,
    private val selectedKeysState: State<VehicleKeys>,
    private val omniPullState: State<Pull>,
    private val pullState: State<Pull>,
    private val di: DiContainer,
    private val lifecycleEvent: Lifecycle.Event,
    private val wearItemsState: State<List<WearItem>>,
    private val subscriptionState: State<Subscription?>,
    private val timelineState: State<TimelineDays>,
    private val mileageState: State<MileageTile?>,
    private val oilState: State<OilTile?>,
    private val tiresState: State<TiresTile?>,
    private val batteryState: State<BatteryTile?>,
    private val wipersState: State<WipersTile?>,
    private val context: Context,
    private val eventState: State<ClearDtcActivityResult?>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The result is null only when the entry carries no arguments bundle; Bundle.getInt yields
        // 0 for an absent key.
        val userId = backStackEntry.arguments?.getInt("userId")
        if (userId == null) {
            di.nonFatalError("userId navigation argument is required")
            mainNavController.navigate(UserSetupNavPath.Landing.path)
            // Stop here so nothing below composes without a userId.
            return
        }
        // The sheet starts hidden; SpringSpec drives its show and hide animations.
        val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, SpringSpec())
        // Keyed on the sheet state so the navigator is rebuilt only when that state object
        // changes.
        val bottomSheetNavigator = remember(bottomSheetState) { BottomSheetNavigator(bottomSheetState) }
        val navController = rememberNavController(bottomSheetNavigator)
        // rememberSaveable keeps these flags across activity recreation.
        var sheetOpen by rememberSaveable { mutableStateOf(false) }
        var omniPullOpen by rememberSaveable { mutableStateOf(false) }

        // The saved flag makes scan prep show only once, even when this effect runs again after
        // recreation.
        LaunchedEffect(Unit) {
            if (!omniPullOpen) {
                omniPullOpen = true
                // Launched in the outer scope, so it is not cancelled when this screen leaves
                // composition.
                coroutineScope.launch { showScanPrep(activity, userId, navController) }
            }
        }

        val mainActivityEvent by mainActivityEventState
        // Re-runs only when the event value changes; a null event does nothing, and the same event
        // twice in a row runs once.
        LaunchedEffect(mainActivityEvent) {
            val event = mainActivityEvent ?: return@LaunchedEffect
            activity.handleMainActivityEvent(event, mainNavController, navController, userId)
        }

        val selectedKeys by selectedKeysState
        LaunchedEffect(selectedKeys) {
            // Pull states are read once per key change; later pull changes alone do not call this.
            activity.onSelectedKeysChanged(selectedKeys, omniPullState.value, pullState.value)
        }

        BackHandler(enabled = false) {
            activity.finish()
        }

        ModalBottomSheetLayout(bottomSheetNavigator) {
            MainActivityNavContent(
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
                sheetOpen,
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

    /**
     * Clears back to the start destination, inclusive, keeps one copy of the route and restores
     * its saved state.
     */
    private fun navigateToItem(navController: NavHostController, item: NavigationItem) {
        navController.navigate(item.route) {
            navController.graph.startDestinationId.let { popUpTo(it) { inclusive = true } }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Onboarding is enabled and scan prep marked shown before waiting for its result.
     */
    private suspend fun showScanPrep(activity: MainActivity, userId: Int, navController: NavHostController) {
        activity.onboardingManager.enableOnboarding()
        activity.onShownScanPrep(activity.persistenceService)
        val response = activity.showScanPrepForResult()
        // Waits 500 ms after the result returns, then acts; any other response does nothing.
        delay(500L)
        if (response is ScanPrepResponse.ScanWithSensor) {
            activity.scanWithSensor(response.sensor, userId)
        } else if (response == ScanPrepResponse.UserHasNoSensor) {
            navController.navigate("create-vehicle")
        }
    }

    /**
     * Runs without waiting on the caller; cancelling coroutineScope cancels it.
     */
    private fun tapToScanRunWithPossibleUpsell(coroutineScope: CoroutineScope, activity: MainActivity, userId: Int) {
        coroutineScope.launch {
            activity.tapToScanRunWithPossibleUpsell(userId)
        }
    }
}
