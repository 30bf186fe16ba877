/*
 * Builds the scan home screen as a scrolling column of cards inside a scaffold, taking every
 * navigation and scan action as a callback from the caller. It first sets up a premium gate,
 * handlePremiumItem, and an onboarding flag. In preview mode these are a no-op and a forced true;
 * otherwise they come from billing, Moshi and onboarding services resolved through Kodein. The
 * gate is passed to the middle, vehicle information and repair tools sections, so a gated item
 * runs its action at once or only after a successful purchase. The pull state decides whether the
 * tap-to-scan card and the block below the status card are visible.
 */
package com.jalrirel.android.mainactivity.scanpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.componentlibrary.useFullScreenScan
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.offlinescan.OfflineScansCard
import com.jalrirel.android.mainactivity.scanpage.elements.FooterView
import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSection
import com.jalrirel.android.mainactivity.scanpage.elements.OnboardingProgressCard
import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSection
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCard
import com.jalrirel.android.mainactivity.scanpage.elements.TapToScanCard
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSection
import com.jalrirel.android.mainactivity.scanpage.elements.WaysToSaveMoneySection
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * The SharedTransitionScope receiver is what makes sharedElement and rememberSharedContentState
 * available to the tap-to-scan card, and that API needs the experimental opt-in.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ScanPage(pullState: PullState,
                         timelineState: TimelineViewModel.State,
                         wearItemsState: MaintenanceIntervalFragmentViewModel.WearItemsState,
                         tapToScanRunWithPossibleUpsell: () -> Unit,
                         getSensor: suspend (CoroutineScope) -> LocalSensor?,
                         goToAppSupport: () -> Unit,
                         userId: Int,
                         goToVehicleHistory: (Int) -> Unit,
                         createVehicle: () -> Unit,
                         goToOnboardingPage: () -> Unit,
                         goToMissedDtc: () -> Unit,
                         goToOfflineScans: () -> Unit) {
    val context = LocalContext.current
    // This scope belongs to the composition, so a sell-page launch still waiting for its result is
    // cancelled when ScanPage leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Declared without a value so that each branch below assigns it exactly once; the compiler
    // checks that both branches do.
    val handlePremiumItem: (EngagementBloat, () -> Unit) -> Unit
    val isOnboardingEnabled = remember { mutableStateOf(false) }

    //If we are in the preview, use mocked implementations, else use the real implementations
    if (previewMode.current) {
        // The remembered no-op keeps the same lambda across recompositions, and it never calls
        // postPurchase, so premium actions do nothing in preview.
        handlePremiumItem = remember { { _, _ -> } }
        isOnboardingEnabled.value = true
    } else {
        val di = localDI()
        // These delegated properties are looked up from the Kodein container in localDI rather
        // than passed in as parameters.
        val billing: AppBilling by di.instance()
        val moshi: Moshi by di.instance()
        val onboardingManager: OnboardingManager by di.instance()

        // A premium user gets postPurchase run straight away. Any other user sees the sell page
        // only when the context is a MainActivity; with any other context the call does nothing.
        handlePremiumItem = { bloat: EngagementBloat, postPurchase: () -> Unit ->
            if (billing.userPremiumStatus.hasPremiumAccess) {
                postPurchase()
            } else {
                (context as? MainActivity)?.also { mainActivity ->

                    val intent = mainActivity.getPremiumSellPageIntent(bloat, moshi)
                    coroutineScope.launch {
                        // Suspends until the sell page returns, and runs postPurchase only when
                        // that result reports a subscription; a cancelled or failed purchase drops
                        // the action.
                        if(mainActivity.activityLauncher.launch(intent).didSubscribeFromSellPage()) {
                            postPurchase()
                        }
                    }
                }
            }
        }

        // collectAsState subscribes to the onboarding flow, so a change to it recomposes the
        // screen and rewrites the flag before the card check below.
        isOnboardingEnabled.value = onboardingManager.onboardingFlow.collectAsState().value.isOnboardingEnabled
    }

    GenericScaffold {
        ScrollableColumn {
            // The card is hidden only when a pull is running and full-screen scan is on. The key
            // "tapToScanCard" and this AnimatedVisibility scope let sharedElement match the card
            // with an element that uses the same key.
            AnimatedVisibility(visible = !pullState.isPulling() || !useFullScreenScan()) {
                TapToScanCard(
                    pullState,
                    tapToScanRunWithPossibleUpsell,
                    Modifier.sharedElement(
                        rememberSharedContentState(key = "tapToScanCard"),
                        animatedVisibilityScope = this
                    )
                )
            }
            Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
            ScanStatusCard(pullState, goToAppSupport, userId)
            // Shown for every pull state except AwaitingScan.
            AnimatedVisibility(visible = pullState !is PullState.AwaitingScan, content = scanPageAnimatedContent)

            OfflineScansCard(goToOfflineScans)

            MiddleSection(timelineState, wearItemsState, handlePremiumItem, createVehicle, goToRenlaNex = goToVehicleHistory)
            // The spacer sits inside the check so no extra gap is left when the onboarding card is
            // absent.
            if (isOnboardingEnabled.value) {
                Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
                OnboardingProgressCard(goToOnboardingPage)
            }
            Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
            VehicleInformationSection(getSensor, handlePremiumItem, createVehicle, goToVehicleHistory)
            Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
            RepairToolsSection(handlePremiumItem, createVehicle, goToMissedDtc)
            Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
            WaysToSaveMoneySection(createVehicle)
            Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
            FooterView()
        }
    }
}
