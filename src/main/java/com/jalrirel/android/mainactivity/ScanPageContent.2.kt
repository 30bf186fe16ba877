package com.jalrirel.android.mainactivity

import android.content.Context

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle.Event

import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.gesturesDisabled
import com.jalrirel.android.componentlibrary.useFullScreenScan
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.scanpage.elements.FullScreenTapToScan

import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope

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
    // Gestures are blocked while a full-screen scan is being pulled
    val isScanning = adjustedPullState.isPulling() && useFullScreenScan()

    // isScanning is recomputed on each recomposition, so gestures come back once the pull ends or
    // full-screen scan is off.
    val modifier = Modifier.gesturesDisabled(isScanning)

    GenericScaffold(
        modifier = modifier,
        navigationContent = {
            NavigationLambda(
                lifecycleEvent,
                activity,
                coroutineScope,
                userId,
                mainNavController,
                navBarNavController,
            )
        },
        bottomContent = {
            BottomNavLambda(
                navBarNavController,
                wearItemsState,
                subscriptionState,
                hasAlreadyVisitedPremiumHome,
            )
        },
        bottomAppBar = {
            ScanBottomBarLambda(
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

    // Finishes the activity when invoked, and is remembered per activity so the same lambda
    // survives recompositions.
    val showBackButton =
        remember(activity) {
            {
                activity.finish()
            }
        }
    // Keyed on every constructor argument, so a new scope, activity or user id builds a new action
    // rather than reusing old values.
    val endActivity =
        remember(coroutineScope, activity, userId) {
            TapToScanUpsellAction(
                coroutineScope,
                activity,
                userId,
            )
        }

    // Stops the main scan, reading the demo-scan flag when invoked rather than at composition.
    val startActivity =
        remember(activity) {
            {
                activity.mainPullViewModel.stopMainScan(activity.debugModeConfigStore.isDemoScanEnabled())
            }
        }

    // This shared transition scope is passed on so the full-screen scan can share transitions with
    // the scaffold.
    FullScreenTapToScan(
        this,
        adjustedPullState,
        endActivity,
        showBackButton,
        startActivity,
        userId,
    )
}
