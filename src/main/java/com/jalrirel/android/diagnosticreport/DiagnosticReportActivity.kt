/*
 * Shows the diagnostic report for one pull event of one vehicle. The vehicle id, pull event id,
 * scan generation and clear-codes flag are read from primitive args, which the companion's launch
 * intents write. onCreate sets Compose content whose nav host collects state from several view
 * models and holders, starts the initial loads, and re-requests repair costs or freeze frames as
 * state changes. The screens call back into the internal helpers to share a PDF, open mechanic
 * pages, pass the premium sell flow, or finish with RESULT_OK. The caller reads that result
 * through shouldClearCodesAfterDiagnosticReport to decide whether to clear codes.
 */
package com.jalrirel.android.diagnosticreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.diagnosticreport.internal.getPullEventId
import com.jalrirel.android.diagnosticreport.internal.putPullEventId
import com.jalrirel.android.diagnosticreport.internal.putScanGeneration
import com.jalrirel.android.diagnosticreport.internal.putShouldNotShowClearCodes
import com.jalrirel.android.diagnosticreport.internal.putShouldShowClearCodes
import com.jalrirel.android.diagnosticreport.internal.putVehicleId
import com.jalrirel.android.diagnosticreport.internal.getScanGeneration
import com.jalrirel.android.diagnosticreport.internal.shouldShowClearCodes
import com.jalrirel.android.diagnosticreport.internal.getVehicleId
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.scanpdf.ScanPdfRepo
import com.jalrirel.android.scanpdf.sharePdf
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.PhoneCallHelper
import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.jalrirel.android.zipcode.ZipCodeUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class DiagnosticReportActivity : AppCompatActivity() {

    /**
     * Every delegated dependency below is resolved through this binding, so it must be created
     * before any of them is read.
     */
    private val diAware = bindDiAware()

    internal val diagnosticReportViewModel: DiagnosticReportViewModel by diAware.instance()
    internal val premiumViewModel: PremiumViewModel by diAware.instance()
    internal val confirmedFixViewModel: ConfirmedFixViewModel by diAware.instance()
    internal val freezeFramesViewModel: FreezeFramesViewModel by diAware.instance()
    private val shareScanRepo: ScanPdfRepo by diAware.instance()
    private val zipCodeUtil: ZipCodeUtil by diAware.instance()
    internal val mixpanel: Mixpanel by diAware.instance()
    internal val activityLauncher = activityForResultLauncher()
    internal val moshi: Moshi by diAware.instance()
    internal val browserLauncher: BrowserLauncher by diAware.instance()
    /**
     * When its state reaches Complete, the nav host reloads freeze frames for legacy scans.
     */
    private val freezeFramesPreClearState: FreezeFramesState by diAware.instance()
    private val phoneCallHelper: PhoneCallHelper by diAware.instance()
    /**
     * The tag selects this particular String binding from the container.
     */
    private val phoneNumber: String by diAware.instance(tag = "MechanicHotlinePhoneNumber")

    // Read from the launch extras
    internal val scanGeneration: PullEventRepository.PullEvent.Generation
        get() = checkNotNull(primitiveArgs.getScanGeneration())

    /**
     * Unlike the neighbouring getters this one has no checkNotNull, because the helper yields a
     * Boolean directly.
     */
    internal val shouldShowClearCodes: Boolean
        get() = primitiveArgs.shouldShowClearCodes()

    /**
     * checkNotNull throws IllegalStateException if the intent lacks the id; both companion launch
     * intents always put it.
     */
    internal val pullEventId: Int
        get() = checkNotNull(primitiveArgs.getPullEventId())

    internal val vehicleId: Int
        get() = checkNotNull(primitiveArgs.getVehicleId())

    /**
     * Shows a toast before the network request so the user gets feedback during the wait.
     * Afterwards it either shares the returned PDF or shows a dialog on failure; withPricing is
     * passed through unchanged.
     */
    internal suspend fun attemptShareScan(
        pullEventId: Int,
        withPricing: Boolean
    ) {
        showShareScanToast()
        // The request also carries the best-guess zip code and the scan generation, mapped to the
        // GraphQL enum.
        val response = shareScanRepo.getScanPdf(
            pullEventId,
            zipCodeUtil.getBestGuessZipCode(),
            withPricing,
            when (scanGeneration) {
                // The when covers both generations as an expression, so adding a generation breaks
                // compilation here until it is mapped.
                PullEventRepository.PullEvent.Generation.LEGACY -> ScanGeneration.legacy
                PullEventRepository.PullEvent.Generation.OMNI -> ScanGeneration.omni
            }
        )
        // Both response types are handled, so every call ends in either a share or an error
        // dialog.
        when (response) {
            is ScanPdfRepo.RepoResponse.Failure -> showNetworkErrorDialog(context = this@DiagnosticReportActivity)
            is ScanPdfRepo.RepoResponse.Success -> response.pdfFile.sharePdf(
                this@DiagnosticReportActivity
            )
        }
    }

    /**
     * Uses the given context rather than this activity, and tags the launch with the
     * DETAILS_CALL_MECHANIC entry point.
     */
    internal fun goToMechanicHotlinePage(context: Context) {
        MechanicHotlineActivity.launch(
            context,
            PremiumSellEntryPoint.DETAILS_CALL_MECHANIC,
        )
    }

    internal fun goToScheduleService(
        context: Context,
        vehicleId: Int,
        issues: List<PullEventRepository.PullEvent.Issue>,
    ) {
        // The issues list and the DTC_REPORT entry flow are forwarded so the mechanic search
        // starts from this report.
        context.startActivity(
            FindMechanicActivity.getLaunchIntent(
                context,
                vehicleId,
                EntryFlow.DTC_REPORT,
                issues,
            )
        )
    }

    internal fun onClearCodesClicked() {
        // setResult must come before finish for the result to reach the caller, which treats OK as
        // a request to clear codes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    internal fun runSellPageFlow(
        context: Context,
        premiumStatus: UserPremiumStatus,
        premiumSellEntryPoint: PremiumSellEntryPoint,
        premiumFeature: PremiumFeature,
        afterSubscribeAction: () -> Unit,
    ) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        // Non-premium users go through runSellPageFlowCoroutine with the same arguments.
        lifecycleScope.launch {
            // users with premium access go straight on; others pass the sell page first
            if (premiumStatus.hasPremiumAccess) afterSubscribeAction()
            else runSellPageFlowCoroutine(context, premiumSellEntryPoint, premiumFeature, afterSubscribeAction)
        }
    }

    private fun showNetworkErrorDialog(context: Context) {
        MaterialAlertDialogBuilder(context).apply {
            setMessage(context.getText(R.string.network_error_message))
            // A null listener leaves the button to just dismiss the dialog.
            setPositiveButton(context.getText(R.string.ok), null)
        }.show()
    }

    private fun showShareScanToast() {
        Toast.makeText(this, R.string.share_scan_preparing_scan, Toast.LENGTH_SHORT).show()
    }

    /**
     * Collects each state source once at this level and passes the holders down, so child screens
     * read them themselves.
     */
    @Composable
    fun DiagnosticReportNavHost(
        navController: NavHostController = rememberNavController(),
        startDestination: String = "diagnostic-report",
    ) {
        val context = LocalContext.current

        val pullState by diagnosticReportViewModel.state.collectAsState()
        val premiumStateHolder = premiumViewModel.state.collectAsState()
        // Delegated values like this are read here to key the effects, while the holder itself
        // goes to the content.
        val premiumState by premiumStateHolder
        val confirmedFixStateHolder = confirmedFixViewModel.stateLD.observeAsState()
        val freezeFramesStateHolder = freezeFramesViewModel.state.collectAsState()
        val preClearStateHolder = freezeFramesPreClearState.state.collectAsState()
        val preClearState by preClearStateHolder

        // Request repair costs for premium users once the pull event is loaded
        LaunchedEffect(premiumState, pullState) {
            // The explicit cast is needed because pullState is a delegated property, which Kotlin
            // cannot smart-cast.
            if (pullState is DiagnosticReportViewModel.PullState.Loaded && premiumState.hasPremium()) {
                confirmedFixViewModel.requestCost(
                    (pullState as DiagnosticReportViewModel.PullState.Loaded).pullEvent,
                    vehicleId,
                    false,
                )
            }
        }
        // Keyed on Unit, so this runs only when the nav host first enters composition: premium
        // reload, then pull event load, then freeze frames only for legacy scans.
        LaunchedEffect(Unit) {
            premiumViewModel.reloadPremiumState()
            diagnosticReportViewModel.loadPullEvent(
                pullEventId,
                scanGeneration,
            )
            if (scanGeneration == PullEventRepository.PullEvent.Generation.LEGACY) {
                freezeFramesViewModel.load(pullEventId)
            }
        }
        // re-load freeze frames after clear (only in Legacy!)
        if (preClearState == FreezeFramesState.State.Complete) {
            // Keyed on Unit inside the if, so it fires each time the Complete branch enters
            // composition, not on every recomposition. If the state leaves Complete and returns,
            // it runs again.
            LaunchedEffect(Unit) {
                if (scanGeneration == PullEventRepository.PullEvent.Generation.LEGACY) {
                    freezeFramesViewModel.load(pullEventId)
                }
            }
        }
        // Crossfades for 200 ms whenever pullState changes. DiagnosticReportNavHostContent returns
        // a lambda, which is invoked with the animation scope and the target state.
        AnimatedContent(
            targetState = pullState,
            transitionSpec = {
                fadeIn(tween(200)) togetherWith fadeOut(tween(200))
            },
            label = "",
            content = { state: DiagnosticReportViewModel.PullState ->
                DiagnosticReportNavHostContent(
                    navController,
                    startDestination,
                    this@DiagnosticReportActivity,
                    premiumStateHolder,
                    confirmedFixStateHolder,
                    preClearStateHolder,
                    context,
                    freezeFramesStateHolder,
                )(this, state)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContent so the Compose tree is laid out under the
        // system bars from the start.
        enableEdgeToEdge()
        setContent {
            DiagnosticReportNavHost()
        }
    }

    companion object {
        /**
         * This intent and the one below write the same keys and differ only in the clear-codes
         * flag, which shouldShowClearCodes later reads.
         */
        fun getLaunchIntentWithClearCodes(
            context: Context,
            vehicleId: Int,
            pullId: Int,
            scanGeneration: PullEventRepository.PullEvent.Generation
        ): Intent = Intent(context, DiagnosticReportActivity::class.java)
            .addPrimitiveArgs {
                putVehicleId(vehicleId)
                putPullEventId(pullId)
                putShouldShowClearCodes()
                putScanGeneration(scanGeneration)
            }

        fun getLaunchIntentWithoutClearCodes(
            context: Context,
            vehicleId: Int,
            pullId: Int,
            scanGeneration: PullEventRepository.PullEvent.Generation
        ): Intent = Intent(context, DiagnosticReportActivity::class.java)
            .addPrimitiveArgs {
                putVehicleId(vehicleId)
                putPullEventId(pullId)
                putShouldNotShowClearCodes()
                putScanGeneration(scanGeneration)
            }

        /**
         * True only for an OK result; within this class onClearCodesClicked is the only place that
         * sets it.
         */
        fun shouldClearCodesAfterDiagnosticReport(activityResult: ActivityResult) =
            activityResult.isOk
    }
}
