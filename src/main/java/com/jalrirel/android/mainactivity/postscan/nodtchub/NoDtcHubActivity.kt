/*
 * Hosts the screen for a vehicle scan with no trouble codes. The caller builds the launch intent
 * with getLaunchIntent, which stores a vehicle id and a JSON-serialized pull event. A Compose nav
 * host routes between the hub page, a manual-diagnostics page and the vehicle-history routes, and
 * hub buttons open other activities. Premium features go through runSellPageFlow, which checks
 * billing in lifecycleScope and either runs the action at once or opens a sell page first, running
 * the action only after a subscription. The caller reads the outcome with parseResultData, and
 * GO_TO_MAINTENANCE is the only result this code sets.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.renlanex.addVehicleHistoryNavHost
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.mainactivity.misseddtc.MissedDtcEntryPoint
import com.jalrirel.android.mainactivity.misseddtc.MissedDtcPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.repairtools.inspect.FixdInspectActivity
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.utils.MileageUnitStore
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class NoDtcHubActivity : AppCompatActivity() {

    private val diAware = bindDiAware()

    private val billing: AppBilling by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    private val mixpanel by diAware.instance<Mixpanel>()
    /**
     * Its launch is awaited inside a coroutine in runSellPageFlow and returns the sell page's
     * ActivityResult.
     */
    private val activityLauncher = activityForResultLauncher()
    private val premiumViewModel: PremiumViewModel by diAware.instance()
    private val mileageUnitStore: MileageUnitStore by diAware.instance()

    /**
     * Read from the intent again on every access, and it throws if the extra is missing, so route
     * lambdas that use it fail at click time rather than at creation.
     */
    private val vehicleId: Int
        get() = intent.requireIntExtra(NO_DTC_VEHICLE_ID_KEY)

    /**
     * Each access deserializes the JSON again from the arguments map. It is null when the key is
     * absent or its value is not a String.
     */
    private val pullEvent: PullEvent?
        get() = primitiveArgs.getPullEvent(moshi)

    /**
     * Written into the result intent by withTimelineResult and read back by the launching screen
     * through parseResultData.
     */
    enum class NoDtcHubResult {
        GO_TO_MAINTENANCE;

        val shouldGoToMaintenance: Boolean
            get() = this == GO_TO_MAINTENANCE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            NoDtcHubNavHost()
        }
    }

    /**
     * Runs each time the activity becomes visible, not only on first creation, so the page view is
     * tracked and premium state is reloaded on every return.
     */
    override fun onStart() {
        super.onStart()
        mixpanel.trackViewedPage("No DTC Hub")
        premiumViewModel.reloadPremiumState()
    }

    /**
     * Nav host for the No DTC hub page and the subpages opened from it.
     */
    @Composable
    fun NoDtcHubNavHost(
        navController: NavHostController = rememberNavController(),
        startDestination: String = "no-dtc-hub",
    ) {
        // Routes: "no-dtc-hub" is the start page, "missed-dtc" is manual diagnostics, and
        // addVehicleHistoryNavHost adds the history destinations to this same controller.
        SlidingNavHost(navController, startDestination) {
            composable("no-dtc-hub") {
                NoDtcHubPage(
                    showIssueForecastWithPaywall = { showIssueForecastWithPaywall() },
                    finishAndGoToMaintenance = this@NoDtcHubActivity::setTimelineResultAndFinish,
                    pullEvent = pullEvent,
                    goToManualDiagnostics = {
                        navController.navigate("missed-dtc")
                    },
                    mileageUnit = mileageUnitStore.mileageUnit,
                    goToVehicleHistory = {
                        showVehicleHistoryWithPaywall {
                            // Navigation happens only inside the paywall callback, so free users
                            // reach this route only after subscribing.
                            navController.navigate("vehicle-history/$vehicleId")
                        }
                    },
                    goToAiMechanicWithPaywall = this@NoDtcHubActivity::goToAiMechanicWithPaywall,
                    goToFixdInspect = this@NoDtcHubActivity::showFixdInspect,
                    goToVehicleValue = this@NoDtcHubActivity::goToVehicleValue,
                )
            }

            composable("missed-dtc") {
                // pullId is null when the activity has no pull event.
                MissedDtcPage(
                    onBackPressed = { navController.popBackStack() },
                    pullId = pullEvent?.id,
                    entryPoint = MissedDtcEntryPoint.NO_DTC_HUB,
                )
            }

            addVehicleHistoryNavHost(navController)
        }
    }

    /**
     * Kicks off the Ai Mechanic session flow (paywall if free)
     */
    private fun goToAiMechanicWithPaywall() {
        // The AI mechanic launch gets a null pull id and generation when no pull event was passed
        // in.
        runSellPageFlow(
            this,
            PremiumSellEntryPoint.NO_DTC_HUB,
            PremiumFeature.AI_MECHANIC
        ) {
            AiMechanicActivity.launch(
                this,
                vehicleId,
                pullEvent?.id,
                pullEvent?.generation
            )
        }
    }

    /**
     * Go to Vehicle Value page
     */
    private fun goToVehicleValue() {
        VehicleValueActivity.launch(this, vehicleId)
    }

    /**
     * Sets a timeline result and finishes the activity
     */
    private fun setTimelineResultAndFinish() {
        // Builds an empty intent that carries only the GO_TO_MAINTENANCE extra and returns it as
        // an RESULT_OK result.
        Intent()
            .withTimelineResult()
            .also(::finishWithIntent)
    }

    /**
     * Starts the Fixd inspect activity.
     */
    private fun showFixdInspect() {
        FixdInspectActivity.launch(this)
    }

    /**
     * Kicks of the "issue forecast" paywall flow if free, otherwise opens the issue forecast page.
     */
    private fun showIssueForecastWithPaywall() {
        runSellPageFlow(
            this,
            PremiumSellEntryPoint.NO_DTC_HUB,
            PremiumFeature.ISSUE_FORECAST
        ) {
            // The action already runs inside runSellPageFlow's coroutine, but as a plain lambda,
            // so a new coroutine is started here for the launch call.
            lifecycleScope.launch {
                IssueForecastActivity.launch(this@NoDtcHubActivity)
            }
        }
    }

    /**
     * Kicks off the "vehicle history" paywall flow if the user is free.
     */
    private fun showVehicleHistoryWithPaywall(goToVehicleHistory: () -> Unit) {
        runSellPageFlow(
            this,
            PremiumSellEntryPoint.NO_DTC_HUB,
            PremiumFeature.INCIDENT_HISTORY,
            goToVehicleHistory
        )
    }

    /**
     * Sets the provided intent as the result and finishes this activity.
     */
    private fun finishWithIntent(intent: Intent) {
        // The result must be set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Reads a required int extra; throws when the key has no value.
     */
    private fun Intent.requireIntExtra(key: String): Int {
        // Int.MAX_VALUE is used as the "missing" sentinel. A real extra equal to Int.MAX_VALUE
        // therefore also throws.
        val intExtra = getIntExtra(key, Int.MAX_VALUE)
        if (intExtra == Int.MAX_VALUE) {
            throw IllegalArgumentException("No value available for this key!!")
        }
        return intExtra
    }

    /**
     * Kotlin enums are Serializable, so this resolves to the Serializable overload of putExtra.
     */
    private fun Intent.withTimelineResult(): Intent =
        putExtra(NO_DTC_HUB_RESULT_KEY, NoDtcHubResult.GO_TO_MAINTENANCE)

    /**
     * Runs the premium-sell page flow for a given premium feature
     *
     * @param context used to launch the next intent
     * @param premiumSellEntryPoint used to track where the user came from
     * @param premiumFeature what premium feature is requesting a paywall.
     * @param afterSubscribeAction what to do upon a successful subscribe
     */
    private fun runSellPageFlow(
        context: Context,
        premiumSellEntryPoint: PremiumSellEntryPoint,
        premiumFeature: PremiumFeature,
        afterSubscribeAction: () -> Unit,
    ) {
        // The billing query and the sell-page round trip are awaited in a coroutine tied to the
        // activity lifecycle, so pending work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val engagementBloat = EngagementBloat(
                premiumSellEntryPoint,
                premiumFeature
            )
            // For example, when the premium status reports access, the action runs immediately and
            // no sell page is shown.
            val hasPremium = billing
                .getUserPremiumStatus()
                .hasPremiumAccess

            if (hasPremium) {
                afterSubscribeAction()
            } else {
                // The engagement data records both the entry point and the feature, so the sell
                // page knows where the request came from.
                val sellPageIntent = context.getPremiumSellPageIntent(
                    engagementBloat,
                    moshi
                )
                val result = activityLauncher.launch(sellPageIntent)
                // If the user closes the sell page without subscribing, nothing happens and the
                // feature stays closed.
                if (result.didSubscribeFromSellPage()) {
                    // Premium state is reloaded before the action so the view model matches the
                    // new subscription.
                    premiumViewModel.reloadPremiumState()
                    afterSubscribeAction()
                }
            }
        }
    }

    companion object {
        /**
         * Internal because getPullEvent reads this key from argument maps outside this class as
         * well.
         */
        internal const val NO_DTC_HUB_PULL_EVENT_KEY = "NO_DTC_HUB_PULL_EVENT_KEY"
        private const val NO_DTC_VEHICLE_ID_KEY = "NO_DTC_VEHICLE_ID_KEY"

        private const val NO_DTC_HUB_RESULT_KEY = "NO_DTC_HUB_RESULT_KEY"

        /**
         * Gets the "Intent" that is used to open this activity.
         */
        fun getLaunchIntent(
            context: Context,
            vehicleId: Int,
            pullEvent: PullEvent,
            moshi: Moshi,
        ): Intent {
            // The pull event is required here, so launches that go through this builder always
            // include its JSON.
            return Intent(context, NoDtcHubActivity::class.java)
                .withVehicleId(vehicleId)
                .putPullEvent(pullEvent, moshi)
        }

        /**
         * Bundles up the pull event so that it can be passed as an argument to a different page.
         */
        private fun Intent.putPullEvent(pullEvent: PullEvent, moshi: Moshi): Intent =
            putExtra(NO_DTC_HUB_PULL_EVENT_KEY, moshi.serialize(pullEvent, PullEvent::class.java))

        /**
         * Unpackages a [PullEvent] that's passed between destinations.
         */
        internal fun Map<String, Any?>.getPullEvent(moshi: Moshi): PullEvent? {
            // A missing key, a null value or a non-String value all return null before
            // deserialization is attempted.
            val pullEventJson = this[NO_DTC_HUB_PULL_EVENT_KEY] as? String ?: return null
            return moshi.deserialize(pullEventJson, PullEvent::class.java)
        }

        /**
         * Associates a vehicle ID to this intent.
         */
        private fun Intent.withVehicleId(vehicleId: Int): Intent =
            putExtra(NO_DTC_VEHICLE_ID_KEY, vehicleId)

        /**
         * Gets the [NoDtcHubResult] this activity finished with, if any.
         */
        fun parseResultData(resultData: ActivityResult): NoDtcHubResult? {
            // Any value that is not a NoDtcHubResult, including a missing key, gives null, so a
            // plain back press reads as no result.
            val result = resultData.getArgs()[NO_DTC_HUB_RESULT_KEY]
            return if (result is NoDtcHubResult) {
                result
            } else {
                null
            }
        }
    }
}
