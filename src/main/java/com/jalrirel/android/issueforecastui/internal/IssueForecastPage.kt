/*
 * Renders the issue forecast screen in Compose from an IssueForecastViewModel state, along with
 * two helpers for the forecast's total cost range and each issue's severity icon. The page holds
 * no data of its own: the caller passes in the state plus callbacks to request a forecast, open an
 * issue and format mileage. Outside preview mode it records one page view and watches the selected
 * vehicle store, asking for a new forecast whenever the shown forecast does not match the selected
 * vehicle. The body switches on the state and shows a retry card on error, or a fixed vehicle
 * banner above scrolling cards for issues, costs, tips and reasoning.
 */
package com.jalrirel.android.issueforecastui.internal

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.issueforecastui.R
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.collectValidKeys
import com.jalrirel.android.viewmodels.IssueForecastViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun IssueForecastPage(
    state: IssueForecastViewModel.State,
    requestIssueForecast: (Int) -> Unit,
    goToIssueDetail: (RequestIssueForecastMutation.Issue) -> Unit,
    formatMileage: (Int) -> String
) {
    // In preview mode neither Mixpanel nor SelectedVehicleStore is looked up through DI, so both
    // lookups sit behind this flag.
    val isPreviewMode = PreviewMode.current
    // Page-view tracking is skipped in preview mode.
    val sawPage: () -> Unit = if (isPreviewMode) {
        {}
    } else {
        // The `by` delegate resolves Mixpanel lazily, so the DI lookup only happens when
        // trackViewed first runs.
        val mixpanel: Mixpanel by localDI().instance()
        val trackViewed: () -> Unit = { mixpanel.trackViewedPage("issue forecast") }
        trackViewed
    }
    // This is null when no dispatcher owner is provided, and then the top bar's back action does
    // nothing because of the safe call.
    val backPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // A Unit key starts this effect once when the page enters composition and never restarts it on
    // recomposition, so a page view is sent once per visit even though sawPage is rebuilt each
    // time.
    LaunchedEffect(Unit) {
        sawPage()
    }
    if (!isPreviewMode) {
        val selectedVehicleStore: SelectedVehicleStore by localDI().instance()
        // The collector below lives as long as the effect and never restarts. Reading the state
        // through rememberUpdatedState lets it see the newest state rather than the one captured
        // at first composition, which would make it act on stale data for every later key.
        val currentState by rememberUpdatedState(state)
        LaunchedEffect(Unit) {
            // The collector is given the effect's coroutine scope. Its callback receives the
            // selected vehicle key, which may be null.
            selectedVehicleStore.collectValidKeys(this) {
                // Only request a new forecast when the current one does not belong to the selected vehicle.
                val latestState = currentState
                // A request is made for every state other than WithForecasts. For WithForecasts,
                // it is made only when the vehicle ids differ. For example, a forecast for vehicle
                // A and an emitted key for A sends nothing, while a key for B, or a null key
                // against a non-null id, requests a new forecast with argument 1.
                if (latestState !is IssueForecastViewModel.State.WithForecasts || latestState.vehicle.vehicleId != it?.vehicleId) {
                    requestIssueForecast(1)
                }
            }
        }
    }
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.issue_forecast_title),
                onBackPressed = {
                    backPressedDispatcher?.onBackPressed()
                }
            )
        }
    ) {
        // This `when` covers the four states, so adding a state to the view model requires a
        // branch here.
        when (state) {
            IssueForecastViewModel.State.LoadError -> {
                ScrollableColumn {
                    GenericCard {
                        Column(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
                            Text(
                                stringResource(R.string.network_error_message),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                            // Retry sends the same request with argument 1 that the vehicle
                            // watcher makes.
                            GenericButton(
                                text = stringResource(R.string.retry),
                                style = ButtonStyle.Destructive,
                                onClick = {
                                    requestIssueForecast(1)
                                }
                            )
                        }
                    }
                }
            }

            IssueForecastViewModel.State.Loading -> {
                ScrollableColumn {

                }
            }

            IssueForecastViewModel.State.NoVehicle -> {
                ScrollableColumn {

                }
            }

            is IssueForecastViewModel.State.WithForecasts -> {
                Column {
                    VehicleNameBanner(state.vehicle, state.mileage, formatMileage)
                    // The weight gives the scroll area only the height left under the banner, so
                    // the banner stays fixed while the cards scroll.
                    ScrollableColumn(Modifier.weight(1f)) {
                        // Issues are ordered by ascending mileage, for example 60000 and 30000
                        // show as 30000 then 60000. Because sortedBy is stable, issues at equal
                        // mileage keep their received order.
                        val issues = state.forecast.issues.sortedBy { it.mileageOccursAt }
                        // When the list is empty, the cost, checklist and reasoning cards are not
                        // shown at all. They only appear in the else branch.
                        if (issues.isEmpty()) {
                            GenericCard {

                            }
                        } else {
                            GenericListCard(
                                title = stringResource(R.string.most_common_issues),
                                subtitle = stringResource(R.string.most_common_issues_subtitle),
                                tileInfoList = issues.map {
                                    // The tile's icon and click lambdas capture this issue, so
                                    // each tile opens and shows its own issue.
                                    GenericListCardTileInfo(
                                        title = it.issueTitle,
                                        subtitle = stringResource(
                                            R.string.occurs_around,
                                            formatMileage(it.mileageOccursAt)
                                        ),
                                        leading = {
                                            Image(
                                                it.icon(),
                                                contentDescription = null,
                                                modifier = Modifier.size(35.dp)
                                            )
                                        },
                                        trailing = {},
                                        onClick = {
                                            goToIssueDetail(it)
                                        }
                                    )
                                }
                            )
                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                            GenericListCard(title = stringResource(R.string.possible_future_costs)) {
                                GenericCard {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The tint is the same colour as the reasoning bar below.
                                        Icon(
                                            Icons.Filled.AttachMoney,
                                            contentDescription = null,
                                            modifier = Modifier.padding(Dimensions.LARGE_PADDING).size(35.dp),
                                            tint = Color(0xFF25AE4E)
                                        )
                                        Column {
                                            Text(stringResource(R.string.cost_range))
                                            Text(
                                                state.forecast.formattedCostRange(),
                                                fontSize = 24.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                }
                            }
                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                            GenericListCard(
                                title = stringResource(R.string.prevention_checklist),
                                subtitle = stringResource(R.string.prevention_checklist_subtitle),
                                tileInfoList = state.forecast.preventionTips.map {
                                    GenericListCardTileInfo(
                                        title = it.tip,
                                        leading = {},
                                        trailing = {}
                                    )
                                }
                            )
                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                            GenericListCard(title = stringResource(R.string.about_this_vehicle)) {
                                GenericCard {
                                    // IntrinsicSize.Max gives the row a definite height equal to
                                    // its tallest child, the reasoning text. This lets the
                                    // fillMaxHeight bar stretch exactly alongside the text instead
                                    // of having no bounded height to fill.
                                    Row(
                                        modifier = Modifier
                                            .padding(Dimensions.LARGE_PADDING)
                                            .height(IntrinsicSize.Max)
                                    ) {
                                        Spacer(
                                            Modifier
                                                .width(2.dp)
                                                .fillMaxHeight()
                                                .background(Color(0xFF25AE4E))
                                        )
                                        Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
                                        Text(state.forecast.reasoning)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds every issue's low estimate and every issue's high estimate separately, then formats both as
 * USD with the fractional part omitted, joined by " - ". For example, estimates (200, 500) and
 * (100, 300) give totals of 300 and 800. An empty issue list gives zero for both totals.
 */
fun RequestIssueForecastMutation.IssueForecast.formattedCostRange(): String {
    val low = issues.sumOf { it.costEstimateLow }
    val high = issues.sumOf { it.costEstimateHigh }
    return "${Money(low.toDouble(), Money.USD).format(omitFractional = true)}" +
            " - ${Money(high.toDouble(), Money.USD).format(omitFractional = true)}"
}

@Composable
fun RequestIssueForecastMutation.Issue.icon(): Painter {
    // Ratings 1 and 2 get the yellow icon. Every other value, including 3 to 5 and any value
    // outside 1 to 5, gets the red icon.
    return when (severityRating1To5) {
        1, 2 -> painterResource(R.drawable.caution_circle_yellow)
        else -> painterResource(R.drawable.caution_circle_red)
    }
}
