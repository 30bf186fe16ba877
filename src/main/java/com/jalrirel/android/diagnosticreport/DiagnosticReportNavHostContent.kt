/*
 * Chooses what the diagnostic report screen shows for the current pull state and, once the pull is
 * loaded, builds the navigation graph of its destinations. DiagnosticReportNavHostContent is
 * itself a composable function of the animated scope and the pull state. In the loaded case it
 * registers four full-screen routes and one dialog, each drawn by a route object built from the
 * same activity, navigation controller and observed states. DiagnosticReportRoute turns the main
 * page's callbacks into navigation calls or calls on the activity and its view models. It casts
 * the pull state to Loaded both when it composes and when a callback runs.
 */
package com.jalrirel.android.diagnosticreport

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.diagnosticreport.internal.pages.DiagnosticReportPage
import com.jalrirel.android.diagnosticreport.internal.pages.LoadingFailedPage
import com.jalrirel.android.diagnosticreport.internal.pages.LoadingPage
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel.PullState
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import com.jalrirel.android.viewmodels.PremiumViewModel
import kotlinx.coroutines.launch

/**
 * Holds the State objects rather than their values, so each route can read the current value every
 * time it composes. An instance can be passed wherever a composable taking (AnimatedContentScope,
 * PullState) is expected.
 */
internal class DiagnosticReportNavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val activity: DiagnosticReportActivity,
    private val premiumState: State<PremiumViewModel.State>,
    private val confirmedFixState: State<ConfirmedFixViewModel.State?>,
    private val freezeFramesPreClearState: State<FreezeFramesState.State>,
    private val context: Context,
    private val freezeFramesState: State<FreezeFramesViewModel.State>,
) : @Composable (AnimatedContentScope, PullState) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, pullState: PullState) {
        // Loaded shows the navigation host and LoadFailed shows a retry page. Every other
        // PullState falls through to the loading page.
        when (pullState) {
            is PullState.Loaded -> {
                // startDestination has to be one of the routes registered below. The graph builder
                // is remembered against every input, so it is rebuilt only when a key stops being
                // equal to its previous value. A new Loaded pullState rebuilds it, but a change
                // inside a State object does not, because the State holder itself is the key and
                // the routes read its value when they compose.
                SlidingNavHost(
                    navController,
                    startDestination,
                    remember<NavGraphBuilder.() -> Unit>(
                        activity,
                        premiumState,
                        confirmedFixState,
                        pullState,
                        freezeFramesPreClearState,
                        navController,
                        context,
                        freezeFramesState,
                    ) {
                        {
                            // Root page of the report. A new route object is created each time
                            // this destination composes and is invoked with the destination's
                            // AnimatedContentScope and its back stack entry.
                            composable(route = "diagnostic-report") {
                                DiagnosticReportRoute(
                                    activity = activity,
                                    pullState = pullState,
                                    navController = navController,
                                    context = context,
                                    premiumState = premiumState,
                                    confirmedFixState = confirmedFixState,
                                    freezeFramesPreClearState = freezeFramesPreClearState,
                                )(this, it)
                            }
                            // Issue detail page. navigateToReport builds this path by
                            // concatenation, so issueId "abc" gives "diagnostic-report/abc", and
                            // the argument is read back as the string "abc".
                            composable(
                                route = "diagnostic-report/{issueId}",
                                arguments =
                                    listOf(
                                        navArgument("issueId") {
                                            type = NavType.StringType
                                        },
                                    ),
                            ) {
                                // This route receives freezeFramesState, whereas the root page
                                // receives freezeFramesPreClearState.
                                IssueSelectedRoute(
                                    pullState = pullState,
                                    activity = activity,
                                    context = context,
                                    navController = navController,
                                    premiumState = premiumState,
                                    confirmedFixState = confirmedFixState,
                                    freezeFramesState = freezeFramesState,
                                )(this, it)
                            }
                            composable(route = "emissions-results") {
                                EmissionsResultsRoute(activity = activity, pullState = pullState)(this, it)
                            }
                            // fixIdx is declared IntType, so the text appended by
                            // navigateToAdditionalInfo, for example "cfc-additional-info/3", is
                            // read back as the Int 3.
                            composable(
                                route = "cfc-additional-info/{fixIdx}",
                                arguments =
                                    listOf(
                                        navArgument("fixIdx") {
                                            type = NavType.IntType
                                        },
                                    ),
                            ) {
                                ConfirmedFixAdditionalInfoRoute(
                                    activity = activity,
                                    context = context,
                                    confirmedFixState = confirmedFixState,
                                )(this, it)
                            }
                            // Registered with dialog rather than composable, so it appears as a
                            // dialog above the current destination and has no
                            // AnimatedContentScope. That is why StatusCodeDialog is invoked with
                            // the back stack entry alone.
                            dialog(
                                route = "status-code-explanation/{issueTitle}",
                                arguments =
                                    listOf(
                                        navArgument("issueTitle") {
                                            type = NavType.StringType
                                        },
                                    ),
                            ) {
                                StatusCodeDialog(navController = navController)(it)
                            }
                        }
                    },
                )
            }
            is PullState.LoadFailed ->
                LoadingFailedPage(
                    remember(activity) {
                        {
                            // The lambda reads pullEventId and scanGeneration when the retry runs,
                            // not when it is remembered, so it reloads whatever pull the activity
                            // holds at that moment. Keying it on the activity keeps the same
                            // lambda instance across recompositions.
                            activity.diagnosticReportViewModel.loadPullEvent(
                                activity.pullEventId,
                                activity.scanGeneration,
                            )
                        }
                    },
                )
            else -> LoadingPage()
        }
    }
}

/**
 * Content of the diagnostic report destination; expects [pullState] to be a loaded pull state.
 */
internal class DiagnosticReportRoute(
    private val activity: DiagnosticReportActivity,
    private val pullState: DiagnosticReportViewModel.PullState,
    private val navController: NavHostController,
    private val context: Context,
    private val premiumState: State<PremiumViewModel.State>,
    private val confirmedFixState: State<ConfirmedFixViewModel.State?>,
    private val freezeFramesPreClearState: State<FreezeFramesState.State>,
) {
    /**
     * Within this file the route is built only in the Loaded branch of
     * DiagnosticReportNavHostContent, so the Loaded casts below and in the handlers hold for
     * routes built there.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Arguments are positional, so their order must match DiagnosticReportPage's parameters
        // exactly. The Loaded cast runs on every composition and throws ClassCastException if
        // pullState is any other PullState. Reading each State's value here makes the page
        // recompose when that state changes.
        DiagnosticReportPage(
            { navigateToReport(navController, it) },
            { goToScheduleService(activity, context, pullState) },
            { goToMechanicHotline(activity, context) },
            { status: UserPremiumStatus, entryPoint: PremiumSellEntryPoint, feature: PremiumFeature, action: () -> Unit ->
                runSellPageFlow(activity, context, status, entryPoint, feature, action)
            },
            activity.shouldShowClearCodes,
            { requestConfirmedCost(activity, pullState) },
            { clearCodes(activity) },
            premiumState.value,
            confirmedFixState.value,
            (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
            activity.mixpanel,
            activity.vehicleId,
            { withPricing: Boolean -> startShareScan(activity, withPricing) },
            { navigateToEmissionsResults(navController) },
            { zip: String -> setConfirmedFixZip(activity, pullState, zip) },
            { navigateToAdditionalInfo(navController, it) },
            activity.freezeFramesViewModel.mileageUnit,
            freezeFramesPreClearState.value,
        )
    }

    /**
     * Each handler is a private function that takes its dependencies as parameters. The lambdas in
     * invoke capture the route's fields and forward them on every call.
     */
    companion object {
        private fun navigateToReport(navController: NavHostController, issueId: String) {
            // The route is built by plain concatenation, so issueId must be text that a
            // destination registered under "diagnostic-report/" accepts.
            navController.navigate("diagnostic-report/" + issueId)
        }

        private fun goToScheduleService(
            activity: DiagnosticReportActivity,
            context: Context,
            pullState: DiagnosticReportViewModel.PullState,
        ) {
            // The cast happens at click time, and the loaded pull event's whole issue list is
            // handed to the activity together with the vehicle id.
            val issues = (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent.issues
            activity.goToScheduleService(context, activity.vehicleId, issues)
        }

        private fun requestConfirmedCost(
            activity: DiagnosticReportActivity,
            pullState: DiagnosticReportViewModel.PullState,
        ) {
            // Same click-time cast as the other handlers; a non-Loaded pullState throws here.
            activity.confirmedFixViewModel.requestCost(
                (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
                activity.vehicleId,
                false,
            )
        }

        /**
         * The premium status, entry point, feature and action are forwarded to the activity
         * unchanged, in the same order they arrive from the page.
         */
        private fun runSellPageFlow(
            activity: DiagnosticReportActivity,
            context: Context,
            status: UserPremiumStatus,
            entryPoint: PremiumSellEntryPoint,
            feature: PremiumFeature,
            action: () -> Unit,
        ) {
            activity.runSellPageFlow(context, status, entryPoint, feature, action)
        }

        /**
         * Only the context is forwarded; no vehicle or pull data reaches the hotline page from
         * here.
         */
        private fun goToMechanicHotline(
            activity: DiagnosticReportActivity,
            context: Context,
        ) {
            activity.goToMechanicHotlinePage(context)
        }

        private fun setConfirmedFixZip(
            activity: DiagnosticReportActivity,
            pullState: DiagnosticReportViewModel.PullState,
            zip: String,
        ) {
            // The zip is passed as typed, together with the loaded pull event and the vehicle id.
            // A non-Loaded pullState throws ClassCastException while the arguments are evaluated,
            // so setZip is never reached.
            activity.confirmedFixViewModel.setZip(
                zip,
                (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
                activity.vehicleId,
            )
        }

        private fun navigateToEmissionsResults(navController: NavHostController) {
            // This route has no arguments and matches the emissions-results destination registered
            // in DiagnosticReportNavHostContent.
            navController.navigate("emissions-results")
        }

        private fun navigateToAdditionalInfo(navController: NavHostController, fixIdx: Int) {
            // fixIdx is appended as decimal text, for example 3 gives "cfc-additional-info/3".
            navController.navigate("cfc-additional-info/" + fixIdx)
        }

        // Shares the scan in a coroutine tied to the activity's lifecycle.
        private fun startShareScan(
            activity: DiagnosticReportActivity,
            withPricing: Boolean,
        ) {
            // lifecycleScope cancels the coroutine when the activity is destroyed, so a share
            // still running at that point stops. pullEventId is read inside the coroutine body,
            // after launch.
            activity.lifecycleScope.launch {
                activity.attemptShareScan(activity.pullEventId, withPricing)
            }
        }

        private fun clearCodes(activity: DiagnosticReportActivity) {
            // Clearing is delegated straight to the activity. Whether the page offers the clear
            // option at all is decided separately by activity.shouldShowClearCodes, which is
            // passed to the page in invoke.
            activity.onClearCodesClicked()
        }
    }
}
