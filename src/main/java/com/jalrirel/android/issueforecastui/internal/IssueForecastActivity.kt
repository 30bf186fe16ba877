/*
 * Hosts the issue forecast screens in one activity: onCreate collects the view model's state and
 * builds a sliding navigation host whose graph has a forecast list route, an issue detail route
 * and a rating dialog route. Tapping an issue on the list stores it in a remembered selectedIssue
 * holder and then navigates, and the detail route reads that holder together with the current
 * state, so the holder must be set before "issue-detail" is opened. Pressing back on the list
 * either finishes the activity or first opens the rating dialog, whose first callback finishes it.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.issueforecastui.R
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import com.jalrirel.android.viewmodels.IssueForecastViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Shows the vehicle's name, followed by its formatted mileage when known, between two dividers.
 */
@Composable
internal fun VehicleNameBanner(
    vehicle: Vehicle,
    milesDriven: Int?,
    formatMileage: (Int) -> String,
) {
    // Mileage is formatted only when it is known; a null milesDriven leaves out the suffix, so the
    // text is just the display name.
    val milesDrivenString = milesDriven?.let { formatMileage(it) }
    GenericHorizontalDivider()
    Box(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .fillMaxWidth()
    ) {
        Text(
            text = buildString {
                append(vehicle.displayName())
                // With a formatted string M, the banner reads "<display name>: M".
                milesDrivenString?.let { append(": $it") }
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.SMALL_PADDING),
            textAlign = TextAlign.Center,
        )
    }
    GenericHorizontalDivider()
}

/**
 * The view model, the formatter and the persistence service are resolved through the delegates
 * below from the diAware binding.
 */
internal class IssueForecastActivity : AppCompatActivity() {

    private val diAware = bindDiAware()
    private val viewModel: IssueForecastViewModel by diAware.instance()
    private val mileageFormatter: MileageFormatter by diAware.instance()
    private val persistence: PersistenceService by diAware.instance()

    /**
     * Every page receives this function by reference, so mileage always appears in miles with the
     * short format.
     */
    private fun formatMileage(mileage: Int): String = mileageFormatter.format(
        mileage,
        MileageFormatter.Unit.MILES,
        MileageFormatter.Format.SHORT
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val state = viewModel.state.collectAsState()
            val navController = rememberNavController()
            // Held outside the navigation graph so the list route and the detail route share it;
            // it stays null until an issue is tapped.
            val selectedIssue: MutableState<RequestIssueForecastMutation.Issue?> = remember { mutableStateOf(null) }

            SlidingNavHost(
                navController,
                "issue-forecast",
            ) {
                buildNavGraph(navController, state, selectedIssue, this)
            }
        }
    }

    private fun buildNavGraph(
        navController: NavHostController,
        state: State<IssueForecastViewModel.State>,
        selectedIssue: MutableState<RequestIssueForecastMutation.Issue?>,
        builder: NavGraphBuilder,
    ) = with(builder) {
        composable("issue-forecast") {
            // Replaces the default back behaviour on the list page, so leaving always goes through
            // checkRatingPrompt.
            BackHandler(enabled = true) {
                checkRatingPrompt(navController)
            }

            IssueForecastPage(
                state.value,
                viewModel::requestIssueForecast,
                { selectedIssue.value = it; navController.navigate("issue-detail")},
                ::formatMileage
            )
        }
        composable("issue-detail") {
            // If the state is not WithForecasts or no issue is selected, the route returns early
            // and draws nothing instead of failing.
            val forecastState = state.value as? IssueForecastViewModel.State.WithForecasts ?: return@composable
            val issue = selectedIssue.value ?: return@composable

            IssueForecastDetailPage(
                issue,
                forecastState.vehicle,
                forecastState.mileage,
                { navigateBack(navController) },
                { openMechanicHotline() },
                ::formatMileage
            )
        }


        dialog("rate") {
            // Mixpanel comes from the composition's DI container, not from the activity's diAware
            // binding.
            val mixpanel: Mixpanel by localDI().instance()

            // The first callback finishes the activity; the second reports the chosen rating under
            // the event name "issue forecast rating".
            RatingDialog(R.string.give_feedback, R.string.rate_issue_forecast_text,
                { finish() },
                { rating -> mixpanel.trackRating("issue forecast rating", rating) }
            )
        }
    }

    private fun checkRatingPrompt(navController: NavHostController) {
        // Check if rating is needed
        val lastSeenDate: Long? = persistence.getSingle("IssueForecastLastSeenDate", Long::class.java)
        // A missing stored date is passed as 0; when shouldShowRating returns false, the activity
        // finishes without a prompt.
        val shouldRate = shouldShowRating(lastSeenDate ?: 0)
        if (!shouldRate) {
            finish()
            return
        }

        // Navigate to dialog
        navController.navigate("rate")
        // The date is stored only when the dialog is actually shown, so the next check compares
        // against the last time the prompt appeared.
        persistence.setSingle("IssueForecastLastSeenDate", currentDate, Long::class.java)
    }


    private fun navigateBack(navController: NavHostController) {
        // Pops the detail route to return to the list; selectedIssue keeps its last value.
        navController.popBackStack()
    }

    private fun openMechanicHotline() {
        // Passes the issue forecast entry point so the hotline screen knows where it was opened
        // from.
        MechanicHotlineActivity.launch(this, PremiumSellEntryPoint.ISSUE_FORECAST)
    }

    companion object {

        /**
         * Uses an explicit intent with no extras; everything the screens show comes from the
         * injected view model.
         */
        fun launch(context: Context) {
            val intent = Intent(context, IssueForecastActivity::class.java)
            context.startActivity(intent)
        }
    }
}
