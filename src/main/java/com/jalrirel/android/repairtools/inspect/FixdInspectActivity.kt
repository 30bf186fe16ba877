/*
 * Runs the FIXD Inspect flow in one Compose activity. The user photographs a dash light or body
 * damage on a landing page, sees the upload result from InspectViewModel on a report page, and on
 * back may get a rating dialog, depending on the stored last-rated date. The capture callback
 * uploads the image with the mode chosen when the user tapped and then opens the report, whose
 * retry reuses that mode. The launch mode comes from the intent's primitive args. The AI mechanic
 * action passes through a premium sell page unless the user already has premium access.
 */
package com.jalrirel.android.repairtools.inspect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.componentlibrary.extensions.rememberImageCapture
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.repairtools.aimechanic.ui.pages.FixdInspectMode
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectLandingPage
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectReportPage
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Suppress("TooManyFunctions")
class FixdInspectActivity : ComponentActivity() {
    /**
     * Kodein property delegates resolve on first access, so the fields below can be declared
     * before onCreate has run.
     */
    private val diAware = bindDiAware()
    private val billing: AppBilling by diAware.instance()
    /**
     * Created as a field initializer, so it exists before onCreate; runSellPageFlow awaits its
     * launch inside a coroutine and reads the ActivityResult it returns.
     */
    private val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> =
        this.activityForResultLauncher()

    private val premiumViewModel: PremiumViewModel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    private val selectedVehicleStore: SelectedVehicleStore by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val persistence: PersistenceService by diAware.instance()


    /**
     * Read from the intent's primitive args on every access; launch() puts this key on each call,
     * so an activity started through it carries a LaunchMode.
     */
    private val launchMode: Companion.LaunchMode
        get() = primitiveArgs[LAUNCH_MODE_KEY] as Companion.LaunchMode

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            // The view model is resolved from the composition's DI, and the report page renders
            // its state flow collected here.
            val viewModel: InspectViewModel by localDI().instance()
            val state by viewModel.state.collectAsState()

            val navController = rememberNavController()

            // takePhoto sets this before each capture, so the saved-image callback and the report
            // page tag uploads with the mode last chosen. Saved across recreation (as whether it is
            // BodyDamage, since the mode is no Bundle type), so a retry after rotation keeps it.
            var currentFixdInspectMode by rememberSaveable(
                stateSaver = Saver<FixdInspectMode, Boolean>(
                    save = { it == FixdInspectMode.BodyDamage },
                    restore = { if (it) FixdInspectMode.BodyDamage else FixdInspectMode.DashLight }
                )
            ) { mutableStateOf<FixdInspectMode>(FixdInspectMode.DashLight) }

            // After a capture, the image is uploaded before navigating, so the report page opens
            // while that upload's state is in progress.
            val imageCapture = rememberImageCapture(
                onImageCaptured = { capturedImagePath ->
                    viewModel.uploadImage(capturedImagePath, currentFixdInspectMode)
                    navController.navigate("report")
                },
                permissionDeniedMessage = "Camera Permission Denied",
            )

            // The mode must be set before the capture starts, because the capture callback and the
            // report's retry read currentFixdInspectMode rather than this parameter.
            fun takePhoto(fixdInspectMode: FixdInspectMode) {
                currentFixdInspectMode = fixdInspectMode
                mixpanel.trackEvent("tapped FIXD Inspect ${fixdInspectMode.engagementName}", emptyPrimitiveArgs())
                imageCapture.takePhoto()
            }

            // Saveable, so recreating the activity does not auto-launch the camera a second time.
            var autoLaunched by rememberSaveable { mutableStateOf(false) }

            SlidingNavHost(navController, "landing") {
                composable("landing") {
                    // LaunchedEffect(Unit) runs again whenever the landing destination re-enters
                    // composition, such as after popping back from the report; the autoLaunched
                    // flag turns those later runs into no-ops.
                    LaunchedEffect(Unit) {
                        if (autoLaunched) return@LaunchedEffect
                        autoLaunched = true
                        // short pause before the camera is launched automatically
                        delay(100L)
                        // STANDARD waits for the user to tap; only AUTO_LAUNCH_CAMERA starts a
                        // capture, and it always uses DashLight mode.
                        when (launchMode) {
                            Companion.LaunchMode.STANDARD -> { }
                            Companion.LaunchMode.AUTO_LAUNCH_CAMERA -> takePhoto(FixdInspectMode.DashLight)
                        }
                    }

                    FixdInspectLandingPage(
                        onBack = { onBackPressedDispatcher.onBackPressed() },
                        onTakePhoto = { takePhoto(it) },
                    )

                    // The landing page's onBack goes through onBackPressedDispatcher, so it also
                    // reaches this handler and never skips the rating check.
                    BackHandler(
                        enabled = true,
                    ) {
                        val lastShownDate = persistence.getSingle(FIXD_INSPECT_LAST_RATED_DATE, Long::class.java)
                        // With no stored date, 0L is passed, which counts as never having rated;
                        // when the check says no, the activity just finishes.
                        if (!shouldShowRating(rateLastShownDate = lastShownDate ?: 0L)) {
                            finish()
                        } else {
                            navController.navigate("rate")
                            // The date is stored when the dialog is opened, not when a rating is
                            // chosen, so dismissing without rating still starts the waiting
                            // period.
                            persistence.setSingle(FIXD_INSPECT_LAST_RATED_DATE, currentDate, Long::class.java)
                        }
                    }
                }

                // Back from the report pops to landing, where the auto-launch flag is already set,
                // so the camera does not reopen.
                composable("report") {
                    FixdInspectReportPage(
                        state = state,
                        onBack = { navController.popBackStack() },
                        retry = { viewModel.uploadImage(it, currentFixdInspectMode) },
                        goToAiMechanicWithPaywall = { goToAiMechanicWithPaywall() },
                        goToFindMechanic = { goToFindMechanic() },
                    )
                }

                // Dismissing the dialog finishes the whole activity instead of returning to the
                // landing page.
                dialog("rate") {
                    val mixpanel: Mixpanel by localDI().instance()
                    RatingDialog(
                        titleString = R.string.give_feedback,
                        bodyString = R.string.rate_fixd_inspect_text,
                        onDismiss = { finish() },
                        onRatingSelected = { mixpanel.trackRating("fixd inspect rating", it) }
                    )
                }
            }
        }
    }

    //region On click actions
    private fun goToAiMechanicWithPaywall() {
        // The AI mechanic screen opens at once for premium users; others first see the sell page
        // and only continue if they subscribe there.
        runSellPageFlow(this, PremiumSellEntryPoint.NO_DTC_HUB, PremiumFeature.AI_MECHANIC) {
            // The selected vehicle id is passed as it is, even when it is null.
            AiMechanicActivity.launch(this, selectedVehicleStore.getSelectedVehicleId())
        }
    }

    private fun goToFindMechanic() {
        val vehicleId = selectedVehicleStore.getSelectedVehicleId()
        // Without a selected vehicle, the tap does nothing.
        if (vehicleId != null) {
            startActivity(
                FindMechanicActivity.getLaunchIntent(
                    context = this,
                    vehicleId = vehicleId,
                    flow = EntryFlow.FIXD_INSPECT,
                )
            )
        }
    }
    //endregion

    //region Utils
    private fun runSellPageFlow(
        context: Context,
        premiumSellEntryPoint: PremiumSellEntryPoint,
        premiumFeature: PremiumFeature,
        afterSubscribeAction: () -> Unit,
    ) {
        // The coroutine runs in lifecycleScope, so if the activity is destroyed while the sell
        // page is open, the after-subscribe action never runs.
        lifecycleScope.launch {
            val engagementBloat = EngagementBloat(
                entryPoint = premiumSellEntryPoint,
                feature = premiumFeature,
            )
            // Premium status is read when the tap happens; a user who already has access skips the
            // sell page.
            if (billing.userPremiumStatus.hasPremiumAccess) {
                afterSubscribeAction()
            } else {
                val intent = context.getPremiumSellPageIntent(
                    bloat = engagementBloat,
                    moshi = moshi,
                )
                val activityResult = activityLauncher
                    .launch(intent)

                // Only a subscription made from the sell page counts; premium state is reloaded
                // before continuing, and any other result ends the flow silently.
                if (activityResult.didSubscribeFromSellPage()) {
                    this@FixdInspectActivity.premiumViewModel.reloadPremiumState()
                    afterSubscribeAction()
                }
            }
        }
    }
    //endregion

    override fun onResume() {
        super.onResume()
        // This fires on every resume, including when returning from the camera, the sell page or
        // other activities, not only on first entry.
        mixpanel.trackViewedPage("FIXD Inspect landing")
    }

    companion object {
        /**
         * The default STANDARD mode opens the landing page without starting the camera.
         */
        fun launch(
            context: Context,
            launchMode: LaunchMode = LaunchMode.STANDARD,
        ) = context.startActivity(
            Intent(context, FixdInspectActivity::class.java).addPrimitiveArgs {
                put(LAUNCH_MODE_KEY, launchMode)
            }
        )

        enum class LaunchMode {
            STANDARD,
            AUTO_LAUNCH_CAMERA
        }
    }
}

/**
 * The launch mode is stored under this key in the intent extras, and the launchMode getter reads
 * it back.
 */
private const val LAUNCH_MODE_KEY = "LAUNCH_MODE_KEY"
/**
 * This persistence key stores a Long date that shouldShowRating compares against before offering
 * the rating dialog.
 */
private const val FIXD_INSPECT_LAST_RATED_DATE = "FixdInspectLastRatedDate"
