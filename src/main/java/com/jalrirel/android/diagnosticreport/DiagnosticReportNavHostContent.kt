package com.jalrirel.android.diagnosticreport

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.diagnosticreport.internal.pages.DiagnosticReportPage
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.viewmodels.PremiumViewModel
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

/**
 * Content of the diagnostic report destination; expects [copyState] to be a loaded pull state.
 */
internal class DiagnosticReportNavHostContent(
    private val activity: DiagnosticReportActivity,
    private val copyState: DiagnosticReportViewModel.PullState,
    private val navController: NavHostController,
    private val context: Context,
    private val premiumState: State<PremiumViewModel.State>,
    private val confirmedFixState: State<ConfirmedFixViewModel.State>,
    private val freezeFramesPreClearState: State<FreezeFramesState.State>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Arguments are positional, so their order must match DiagnosticReportPage's parameters
        // exactly. The Loaded cast runs on every composition and throws ClassCastException if
        // copyState is any other PullState. Reading each State's value here makes the page
        // recompose when that state changes.
        DiagnosticReportPage(
            { navigateToReport(navController, it) },
            { goToScheduleService(activity, context, copyState) },
            { goToMechanicHotline(activity, context) },
            { status: UserPremiumStatus, entryPoint: PremiumSellEntryPoint, feature: PremiumFeature, action: Function0<Unit> ->
                runSellPageFlow(activity, context, status, entryPoint, feature, action)
            },
            activity.shouldShowClearCodes,
            { requestCost2(activity, copyState) },
            { clearCodes(activity) },
            premiumState.value,
            confirmedFixState.value,
            (copyState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
            activity.mixpanel,
            activity.vehicleId,
            { withPricing: Boolean -> startShareScan(activity, withPricing) },
            { navigateToEmissionsResults(navController) },
            { zip: String -> setZip2(activity, copyState, zip) },
            { navigateToAdditionalInfo(navController, it) },
            activity.freezeFramesViewModel.mileageUnit,
            freezeFramesPreClearState.value,
        )
    }

    companion object {
        private fun `navigateToReport`(navController: NavHostController, reportNum: String) {
            // The route is built by plain concatenation, so reportNum must be text that a
            // destination registered under "diagnostic-report/" accepts.
            navController.navigate("diagnostic-report/" + reportNum)
        }

        private fun `goToScheduleService`(
            activity: DiagnosticReportActivity,
            context: Context,
            copyState: DiagnosticReportViewModel.PullState,
        ) {
            // The Loaded cast runs on click, not at construction, so a non-Loaded state fails only
            // when the user taps schedule service.
            val issues = (copyState as DiagnosticReportViewModel.PullState.Loaded).pullEvent.issues
            activity.goToScheduleService(context, activity.vehicleId, issues)
        }

        private fun `requestCost2`(
            activity: DiagnosticReportActivity,
            copyState: DiagnosticReportViewModel.PullState,
        ) {
            // Same click-time cast as the other handlers; a non-Loaded copyState throws here.
            activity.confirmedFixViewModel.requestCost(
                (copyState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
                activity.vehicleId,
                false,
            )
        }

        private fun `runSellPageFlow`(
            activity: DiagnosticReportActivity,
            context: Context,
            status: UserPremiumStatus,
            entryPoint: PremiumSellEntryPoint,
            feature: PremiumFeature,
            action: Function0<Unit>,
        ) {
            activity.runSellPageFlow(context, status, entryPoint, feature, action)
        }

        private fun `goToMechanicHotline`(
            activity: DiagnosticReportActivity,
            context: Context,
        ) {
            activity.goToMechanicHotlinePage(context)
        }

        private fun `setZip2`(
            activity: DiagnosticReportActivity,
            copyState: DiagnosticReportViewModel.PullState,
            zip: String,
        ) {
            // The zip is forwarded as given, with no check for empty or malformed input in this
            // class.
            activity.confirmedFixViewModel.setZip(
                zip,
                (copyState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
                activity.vehicleId,
            )
        }

        private fun `navigateToEmissionsResults`(navController: NavHostController) {
            navController.navigate("emissions-results")
        }

        private fun `navigateToAdditionalInfo`(navController: NavHostController, reportNum: Int) {
            // reportNum is appended as decimal text, for example 3 gives "cfc-additional-info/3".
            navController.navigate("cfc-additional-info/" + reportNum)
        }

        // Shares the scan in a coroutine tied to the activity's lifecycle.
        private fun `startShareScan`(
            activity: DiagnosticReportActivity,
            withPricing: Boolean,
        ) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a share
            // still in progress at that point does not finish.
            activity.lifecycleScope.launch {
                activity.attemptShareScan(activity.pullEventId, withPricing)
            }
        }

        private fun `clearCodes`(activity: DiagnosticReportActivity) {
            activity.onClearCodesClicked()
        }
    }
}
