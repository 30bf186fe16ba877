/*
 * Builds the detail page for one issue of a loaded diagnostic pull. Each composition reads the
 * current premium, confirmed-fix and freeze-frame states, unwraps the pull event and gathers
 * activity data, then passes the page a set of remembered callbacks. These delegate to the
 * activity and its view models to sell premium, schedule service, request costs, set a zip code
 * and share a scan. Other callbacks navigate to the confirmed-fix additional info and status code
 * routes.
 */
package com.jalrirel.android.diagnosticreport

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.diagnosticreport.internal.pages.IssueSelectedPage
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import com.jalrirel.android.viewmodels.PremiumViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.launch

/**
 * The pull state is a fixed value, while premium, confirmed-fix and freeze-frame data arrive as
 * State holders, so only those three are observed by composition.
 */
internal class IssueSelectedRoute(
    private val pullState: DiagnosticReportViewModel.PullState,
    private val activity: DiagnosticReportActivity,
    private val context: Context,
    private val navController: NavHostController,
    private val premiumState: State<PremiumViewModel.State>,
    private val confirmedFixState: State<ConfirmedFixViewModel.State?>,
    private val freezeFramesState: State<FreezeFramesViewModel.State>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Navigation arguments of the back stack entry
        val issueId = entry.arguments?.getString("issueId")
        // Throws ClassCastException unless the pullState given at construction is Loaded; the
        // callbacks below repeat the same cast when invoked, so they rely on it too.
        val pullEvent = (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent
        // Reading each State's value during composition makes this route recompose whenever that
        // state changes.
        val premiumState = premiumState.value
        val confirmedFixViewModelState = confirmedFixState.value
        val mixpanel = activity.mixpanel
        val vehicleId = activity.vehicleId
        val freezeFramesState = freezeFramesState.value
        val recordedMileageUnit = activity.freezeFramesViewModel.mileageUnit

        // Each callback is remembered against the objects it captures, so the page receives the
        // same lambda instances across recompositions and new ones only when a key changes.
        val sellPageAction = remember(activity, context) {
            { user: UserPremiumStatus, point: PremiumSellEntryPoint, feature: PremiumFeature, next: () -> Unit ->
                runSellPageFlow(context, user, point, feature, next)
            }
        }
        val openMechanicHotline = remember(activity, context) {
            { goToMechanicHotline(context) }
        }
        val scheduleService = remember(activity, context, pullState) {
            { goToScheduleService(context, pullState) }
        }
        val requestCost = remember(activity, pullState) { { requestConfirmedCost(pullState) } }
        // The flag from the page becomes the second argument of attemptShareScan.
        val pullAction = remember(activity) { { poor: Boolean -> launchScopedAction(poor) } }
        val openUrl = remember(activity) { { url: String -> openUrl(url) } }
        val setZip = remember(activity, pullState) { { zip: String -> setConfirmedFixZip(pullState, zip) } }
        val navigateToAdditionalInfo = remember(navController) {
            { costIdx: Int -> navigateToAdditionalInfo(navController, costIdx) }
        }
        val navigateToStatusCode = remember(navController) {
            { code: String -> navigateToStatusCodeExplanation(navController, code) }
        }
        IssueSelectedPage(
            issueId,
            premiumState,
            confirmedFixViewModelState,
            pullEvent,
            sellPageAction,
            scheduleService,
            openMechanicHotline,
            requestCost,
            mixpanel,
            vehicleId,
            pullAction,
            openUrl,
            freezeFramesState,
            setZip,
            navigateToAdditionalInfo,
            navigateToStatusCode,
            recordedMileageUnit,
        )
    }

    private fun navigateToAdditionalInfo(navController: NavHostController, costIdx: Int) {
        // Appends the index as a path segment, e.g. index 2 navigates to "cfc-additional-info/2";
        // the additional info route reads an integer "fixIdx" argument from its entry.
        navController.navigate("cfc-additional-info/$costIdx")
    }

    private fun requestConfirmedCost(pullState: DiagnosticReportViewModel.PullState) {
        // The pull event comes from the pullState captured at construction, paired with the
        // activity's vehicle id.
        activity.confirmedFixViewModel.requestCost(
            (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
            activity.vehicleId,
            false,
        )
    }

    private fun setConfirmedFixZip(pullState: DiagnosticReportViewModel.PullState, zip: String) {
        // Sends the zip together with the same pull event and vehicle id used for cost requests.
        activity.confirmedFixViewModel.setZip(
            zip,
            (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
            activity.vehicleId,
        )
    }

    private fun openUrl(urlString: String) {
        // The string is parsed into a Uri before the activity's browser launcher opens it.
        activity.browserLauncher.launch(activity, Uri.parse(urlString))
    }

    private fun launchScopedAction(poor: Boolean) {
        // Runs in the activity's lifecycleScope, so the suspend call is cancelled when the
        // activity is destroyed; it shares the activity's pullEventId rather than an id taken from
        // this route's pull state.
        activity.lifecycleScope.launch { activity.attemptShareScan(activity.pullEventId, poor) }
    }

    private fun goToScheduleService(
        context: Context,
        pullState: DiagnosticReportViewModel.PullState,
    ) {
        // Passes every issue of the pull event, not only the selected one, to the activity's
        // scheduling flow.
        activity.goToScheduleService(
            context,
            activity.vehicleId,
            (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent.issues,
        )
    }

    private fun goToMechanicHotline(context: Context) {
        activity.goToMechanicHotlinePage(context)
    }

    private fun navigateToStatusCodeExplanation(navController: NavHostController, issueTitle: String) {
        // The code goes into the path as given, e.g. "P0300" navigates to
        // "status-code-explanation/P0300"; the dialog title reads it back from an "issueTitle"
        // argument.
        navController.navigate("status-code-explanation/$issueTitle")
    }

    private fun runSellPageFlow(
        context: Context,
        user: UserPremiumStatus,
        point: PremiumSellEntryPoint,
        feature: PremiumFeature,
        next: () -> Unit,
    ) {
        // All five arguments are forwarded unchanged to the activity's own sell page flow.
        activity.runSellPageFlow(context, user, point, feature, next)
    }
}
