/*
 * Shows a premium-gated horizontal carousel of forecast issues for the selected vehicle, or a
 * locked teaser card for users without premium. In preview mode the state and premium flag come
 * from the arguments or fixed defaults. Otherwise they are collected from DI-provided view models,
 * and a LaunchedEffect reloads the forecast whenever the selected vehicle's keys no longer match
 * the vehicle of the shown forecast. The premium branch switches on the forecast State and renders
 * a pager with indicator dots, a loading card, a vehicle-required card or a retry button.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.issueforecastui.R as IssueForecastUiR
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.issueforecastui.internal.icon
import com.jalrirel.android.issueforecastui.internal.severityText
import com.jalrirel.android.models.Money
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.IssueForecastViewModel
import com.jalrirel.android.viewmodels.IssueForecastViewModel.State
import com.jalrirel.android.viewmodels.PremiumViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * The state and hasPremium arguments are read only when PreviewMode is on and are ignored
 * otherwise. goToIssueForecast is used only by the locked teaser card, because issue cards launch
 * IssueForecastActivity themselves.
 */
@Composable
fun IssueForecastCarousel(
    modifier: Modifier = Modifier,
    state: State? = null,
    hasPremium: Boolean? = null,
    goToIssueForecast: () -> Unit,
) {
    // The Context is captured here in composition so the issue cards' onClick lambdas, which run
    // outside composition, can launch the activity with it.
    val context = LocalContext.current
    val previewMode = PreviewMode.current
    // These four are declared without initializers, so each branch of the if below must assign
    // every one of them exactly once; the compiler rejects a branch that misses one.
    val resolvedState: State
    val resolvedHasPremium: Boolean
    val formatMileage: (Int) -> String
    val reload: () -> Unit
    // In preview a null state falls back to Loading and a null hasPremium to true, so a bare
    // preview shows the premium loading card. The mileage formatter ignores its input and reload
    // does nothing.
    if (previewMode) {
        resolvedState = state ?: State.Loading
        resolvedHasPremium = hasPremium ?: true
        formatMileage = { "100,000 Miles" }
        reload = {}
    } else {
        // The dependencies are resolved through Kodein property delegation from the DI container
        // found in the composition.
        val di = localDI()
        val viewmodel: IssueForecastViewModel by di.instance()
        val premiumViewModel: PremiumViewModel by di.instance()
        val mileageFormatter: MileageFormatter by di.instance()
        val selectedVehicleStore: SelectedVehicleStore by di.instance()
        // Collecting the keys as state means a change of the selected vehicle recomposes this
        // function and restarts the LaunchedEffect below, whose keys include it.
        val keys by selectedVehicleStore.keysFlow.collectAsState()
        // Reading .value during composition makes every new state emission recompose the carousel.
        resolvedState = viewmodel.state.collectAsState().value
        resolvedHasPremium = premiumViewModel.state.collectAsState().value.hasPremium()
        formatMileage = { mileage ->
            mileageFormatter.format(mileage, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
        }
        // The same lambda serves both the vehicle-mismatch effect and the retry button in the
        // LoadError card.
        reload = { viewmodel.requestIssueForecast(1) }

        // Reload when the shown forecast does not belong to the selected vehicle
        LaunchedEffect(resolvedHasPremium, keys) {
            // Non-premium users never trigger a forecast request from here.
            if (!resolvedHasPremium) return@LaunchedEffect
            // With no selected vehicle keys there is nothing to match against, so no reload
            // happens.
            val currentVehicleId = keys?.vehicleId ?: return@LaunchedEffect
            // Any state other than WithForecasts yields null here, which cannot equal the non-null
            // currentVehicleId, so Loading, NoVehicle or LoadError also cause a reload whenever
            // the effect runs with premium and keys present.
            val forecastVehicleId = (resolvedState as? State.WithForecasts)?.vehicle?.vehicleId
            if (forecastVehicleId == currentVehicleId) return@LaunchedEffect
            reload()
        }
    }

    // The caller's modifier is applied to the header and the single-card states, not to this
    // Column or to the pager.
    Column {
        GenericCardHeader(title = stringResource(R.string.issue_forecast_title), modifier = modifier)
        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
        // The content lambda receives the target value as isPremium, and the branches use that
        // parameter rather than the outer value.
        AnimatedState(targetState = resolvedHasPremium) { isPremium ->
            if (isPremium) {
                // This nested switch is keyed on the whole State value, so a new WithForecasts
                // instance counts as a new target.
                AnimatedState(targetState = resolvedState) { animState ->
                    when (animState) {
                        is State.WithForecasts -> {
                            // Each page is 80 percent of the screen width in dp. For example, a
                            // 360dp-wide screen gives 288dp pages, with the padding and spacing
                            // below around them.
                            val screenWidth = LocalConfiguration.current.screenWidthDp
                            // An empty issues list gives a pager with zero pages and no indicator
                            // dots.
                            val pageCount = animState.forecast.issues.size
                            // The pageCount lambda returns the value captured in this composition,
                            // so the pager follows the size of the current forecast's list.
                            val pagerState =
                                rememberPagerState(pageCount = {
                                    pageCount
                                })
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                HorizontalPager(
                                    state = pagerState,
                                    pageSize = PageSize.Fixed((screenWidth * 0.8).dp),
                                    contentPadding = PaddingValues(horizontal = Dimensions.STANDARD_PADDING),
                                    pageSpacing = Dimensions.STANDARD_PADDING
                                ) {
                                    // The page index passed as it ranges from 0 to pageCount minus
                                    // one, so this lookup stays within the list.
                                    val issue = animState.forecast.issues[it]
                                    // Tapping any issue card opens the full forecast screen
                                    // directly instead of calling goToIssueForecast.
                                    GenericCard(onClick = {
                                        IssueForecastActivity.launch(context = context)
                                    }, modifier = Modifier.fillMaxWidth()) {
                                        Column(modifier = Modifier.padding(all = Dimensions.LARGE_PADDING)) {
                                            Text(issue.issueTitle, fontWeight = FontWeight.Bold)
                                            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                Image(
                                                    painter = issue.icon(),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(30.dp)
                                                )
                                                Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                                                Text(issue.severityText())
                                            }
                                            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                Image(
                                                    painter = painterResource(id = R.drawable.mileage_icon),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(30.dp)
                                                )
                                                Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                                                // The formatted mileage is substituted into the
                                                // occurs_around string resource as its format
                                                // argument.
                                                Text(
                                                    stringResource(
                                                        id = IssueForecastUiR.string.occurs_around,
                                                        formatMileage(issue.mileageOccursAt)
                                                    )
                                                )
                                            }
                                            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                Image(
                                                    painter = painterResource(id = R.drawable.cfc_cost_icon),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(30.dp)
                                                )
                                                Spacer(modifier = Modifier.width(Dimensions.STANDARD_PADDING))
                                                // The low and high estimates are converted to Double
                                                // for Money and each is formatted in USD with the
                                                // fractional part omitted, then joined with a dash
                                                // into a single range string.
                                                Text(
                                                    "${
                                                        Money(
                                                            issue.costEstimateLow.toDouble(),
                                                            Money.USD
                                                        ).format(omitFractional = true)
                                                    } - ${
                                                        Money(
                                                            issue.costEstimateHigh.toDouble(),
                                                            Money.USD
                                                        ).format(omitFractional = true)
                                                    }"
                                                )
                                            }
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                                Row {
                                    // One dot is drawn per page. The dot at pagerState.currentPage
                                    // uses the primary color and all others use outlineVariant,
                                    // and the row recomposes as the current page changes while
                                    // swiping.
                                    for (i in 0 until pageCount) {
                                        val color = if (i == pagerState.currentPage) {
                                            MaterialTheme.colorScheme.primary
                                        } else {
                                            MaterialTheme.colorScheme.outlineVariant
                                        }
                                        Icon(
                                            imageVector = Icons.Filled.Circle,
                                            contentDescription = null,
                                            modifier = Modifier.size(Dimensions.STANDARD_PADDING),
                                            tint = color
                                        )
                                    }
                                }
                            }
                        }

                        // A placeholder card is shown while the forecast request is in flight.
                        State.Loading -> {
                            LoadingCard(modifier = modifier)
                        }

                        // With no vehicle selected, the card asks the user to add one instead of
                        // showing forecasts.
                        State.NoVehicle -> {
                            GenericCard(modifier = modifier) {
                                VehicleRequiredContent()
                            }
                        }

                        // On a load error the retry button calls reload, which re-requests the
                        // forecast outside preview and does nothing in preview.
                        State.LoadError -> {
                            GenericCard(modifier = modifier) {
                                GenericButton(
                                    text = stringResource(R.string.retry),
                                    modifier = Modifier.padding(all = Dimensions.LARGE_PADDING),
                                    style = ButtonStyle.Destructive,
                                    onClick = reload,
                                    fontStyle = FontStyle.Normal,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            } else {
                // Users without premium see only this locked tile. Its title matches the header
                // and its tap goes to goToIssueForecast.
                GenericCard(modifier = modifier) {
                    GenericListItem(
                        GenericListCardTileInfo(
                            title = stringResource(R.string.issue_forecast_title),
                            subtitle = stringResource(R.string.premium_home_issue_forecast_subtitle),
                            leading = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null) },
                            trailing = {
                                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                            },
                            onClick = goToIssueForecast,
                        )
                    )
                }
            }
        }
    }
}
