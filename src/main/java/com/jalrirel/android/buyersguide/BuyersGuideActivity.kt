/*
 * Hosts the buyer's guide screens in a Compose navigation graph and puts premium destinations
 * behind a subscription check. onCreate refreshes premium state, then sets content to a sliding
 * nav host that starts at the landing route. The landing page's callbacks go to the checklist, the
 * vehicle picker or vehicle history, or start the mileage update activity. Premium callbacks pass
 * through runSellPageFlow, which runs the given action at once for premium users, or only after
 * they subscribe from the sell page. Back on the landing page either opens the rating dialog or
 * finishes the activity, and the date of the last rating prompt is persisted.
 */
package com.jalrirel.android.buyersguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.buyersguide.pages.BuyerGuideInspectionPage
import com.jalrirel.android.buyersguide.pages.BuyersGuideLandingPage
import com.jalrirel.android.buyersguide.pages.VehiclePickerPage
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.renlanex.RenlaNexRoute
import com.jalrirel.android.renlanex.addVehicleHistoryNavHost
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

class BuyersGuideActivity : ComponentActivity() {

    /**
     * The dependency fields below are resolved through this binding with Kodein instance
     * delegates.
     */
    private val diAware = bindDiAware()

    internal val billing: AppBilling by diAware.instance()
    internal val moshi: Moshi by diAware.instance()

    /**
     * Its launch is called inside coroutines, and the returned result is read by runSellPageFlow.
     */
    val activityLauncher = activityForResultLauncher()
    internal val premiumViewModel: PremiumViewModel by diAware.instance()

    internal val selectedVehicleStore: SelectedVehicleStore by diAware.instance()
    internal val vehicleValueViewModel: VehicleValueViewModel by diAware.instance()
    internal val mileageViewModel: MileageViewModel by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    internal val persistence: PersistenceService by diAware.instance()

    @Composable
    fun DiagnosticReportNavHost(
        navController: NavHostController = rememberNavController(),
    ) {

        // The builder lambda is remembered per controller and activity, so recomposition does not
        // rebuild the graph unless one of them changes.
        val graphBuilder: NavGraphBuilder.() -> Unit =
            remember(navController, this) {
                { populateNavGraph(navController) }
            }

        SlidingNavHost(navController, "buyers-guide-landing", graphBuilder)

    }

    private fun NavGraphBuilder.populateNavGraph(
        navController: NavHostController,
    ) {
        composable(route = "buyers-guide-landing") {
            BuyersGuideLandingPage(
                goToChecklist = {
                    navController.navigate("buyers-guide-checklist")
                },
                goToVehicleHistory = { vehicleId ->
                    runSellPageFlow(PremiumFeature.INCIDENT_HISTORY) {
                        // The vehicle id is appended as a path segment, e.g. id 42 gives "<vehicle
                        // history route>/42". These routes are registered by
                        // addVehicleHistoryNavHost at the end of the graph.
                        navController.navigate("${RenlaNexRoute.VEHICLE_HISTORY.route}/$vehicleId")
                    }
                },
                goToIssueForecast = {
                    runSellPageFlow(PremiumFeature.ISSUE_FORECAST) {

                    }
                },
                updateMileage = this@BuyersGuideActivity::mileageUpdateRequested,
                onGoBack = { onBackPressedDispatcher.onBackPressed() },
                goToVehiclePicker = { navController.navigate("vehicle-picker") },
            )
            // Ask for a rating on exit when one is due, otherwise just close.
            BackHandler {
                // A missing stored date is read as 0L.
                val lastRatedDate =
                    persistence.getSingle("BuyersGuideLastRatedDate", Long::class.java) ?: 0L
                if (shouldShowRating(lastRatedDate)) {
                    navController.navigate("rate")
                    // The date is saved when the prompt opens, not when a rating is given, so
                    // dismissing the dialog still resets the interval.
                    persistence.setSingle("BuyersGuideLastRatedDate", currentDate, Long::class.java)
                } else {
                    finish()
                }
            }
        }

        composable(route = "buyers-guide-checklist") {
            // The view model comes from the composition's DI rather than from an activity field.
            // Its state is collected, so the page recomposes on each emission.
            val viewModel: InspectionViewModel by localDI().instance()
            val viewState by viewModel.state.collectAsState()
            BuyerGuideInspectionPage(viewState, viewModel::answeredQuestion) {
                navController.popBackStack()
            }
        }

        composable(route = "vehicle-picker") {
            VehiclePickerPage {
                navController.popBackStack()
            }
        }

        // Dismissing finishes the activity instead of returning to the landing page. This route is
        // only opened from the landing page's exit back press.
        dialog(route = "rate") {
            val mixpanel: Mixpanel by localDI().instance()
            RatingDialog(
                titleString = R.string.give_feedback,
                bodyString = R.string.rate_buyers_guide_text,
                onDismiss = { finish() },
                onRatingSelected = { rating ->
                    mixpanel.trackRating("buyers guide rating", rating)
                }
            )
        }

        // Adds the vehicle history destinations to this same graph, so the route built for
        // goToVehicleHistory resolves.
        addVehicleHistoryNavHost(navController)
    }

    /**
     * Runs on lifecycleScope, so the flow is cancelled with the activity. When a non-premium user
     * leaves the sell page without subscribing, the action is skipped. After a subscription,
     * premium state is reloaded before the action runs, so other screens see the new status.
     */
    internal fun runSellPageFlow(premiumFeature: PremiumFeature, afterSubscribeAction: () -> Unit) {
        lifecycleScope.launch {
            val engagementBloat = EngagementBloat(PremiumSellEntryPoint.BUYERS_GUIDE, premiumFeature)
            if (billing.userPremiumStatus.hasPremiumAccess) {
                afterSubscribeAction()
            } else {
                val intent = getPremiumSellPageIntent(engagementBloat, moshi)
                val result = activityLauncher.launch(intent)
                if (result.didSubscribeFromSellPage()) {
                    premiumViewModel.reloadPremiumState()
                    afterSubscribeAction()
                }
            }
        }
    }

    /**
     * Returns without doing anything when no vehicle is selected. Once the mileage activity
     * returns, vehicle value and mileage data are reloaded for that vehicle, whatever the result
     * was.
     */
    fun mileageUpdateRequested() {
        lifecycleScope.launch {

            val vehicle = selectedVehicleStore.getCurrentSelectedKeys() ?: return@launch
            val request = MileageUpdateActivity.MileageUpdateRequest(vehicle)

            val intent = MileageUpdateActivity.getIntent(this@BuyersGuideActivity, request, moshi)
            activityLauncher.launch(intent)

            vehicleValueViewModel.loadVehicleValueData(vehicle.vehicleId)
            mileageViewModel.vehicleSelected(vehicle)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Premium state is refreshed before any content is shown, so the first gate check in
        // runSellPageFlow reads current billing status.
        premiumViewModel.reloadPremiumState()
        enableEdgeToEdge()
        setContent {
            DiagnosticReportNavHost()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the sell page or the mileage activity counts
        // as another page view.
        mixpanel.trackViewedPage("buyers guide")
    }

    companion object {

        /**
         * Starts this activity from any context with no extras. The nav host always opens on the
         * landing route.
         */
        fun launch(context: Context) {
            val intent = Intent(context, BuyersGuideActivity::class.java)
            context.startActivity(intent)
        }

    }

}
