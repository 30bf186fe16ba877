/*
 * Renders a scan-report card for emissions precheck results whose content depends on premium
 * access. The card draws nothing when the pull event holds a non-null empty result list or when
 * premium is not supported. Otherwise it hands GenericListCard a tile list and a premium info
 * block, both driven by the same hasPremium flag. With premium there is a single tile that opens
 * the results page. Without it, fixed sample outcomes appear behind lock icons, and the button
 * calls showPremiumSellPage with the user's status, passing the navigation callback along.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.viewmodels.PremiumViewModel
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.res.stringResource

@Composable
fun EmissionsResultCard(
    pullEvent: PullEventRepository.PullEvent,
    premiumState: PremiumViewModel.State,
    showPremiumSellPage: (UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit,
    goToEmissionsResultsPage: () -> Unit
) {
    // A null result list makes this comparison false, so a null list still shows the card; only a
    // non-null empty list hides it.
    if (pullEvent.emissionsTestResults?.isEmpty() == true) return
    // Shadows the parameter with the narrowed subtype, which is the only type here exposing
    // hasPremium and statusIfAvailable; any other State returns early and renders nothing.
    val premiumState = (premiumState as? PremiumViewModel.State.PremiumIsSupported) ?: return
    // hasPremium() is read twice, once for the tiles and once for the info block's status, so both
    // reflect the same state within a single composition.
    GenericListCard(
        title = stringResource(id = R.string.emissions_results),
        subtitle = stringResource(id = R.string.see_your_emissions_precheck_results_included_with_every_scan),
        tileInfoList = itemsList(
            premiumState.hasPremium(),
            goToEmissionsResultsPage
        ),
        premiumFeatureInfo = PremiumListViewInfo(
            status = premiumState.hasPremium(),
            title = stringResource(id = R.string.emission_results_are_a_premium_feature),
            buttonTitle = stringResource(id = R.string.see_results),
            buttonOnClick = remember(
                premiumState,
                showPremiumSellPage,
                goToEmissionsResultsPage
            ) {
                {
                    // When statusIfAvailable yields null the click does nothing. remember keeps
                    // one lambda across recompositions and rebuilds it only when premiumState,
                    // showPremiumSellPage or goToEmissionsResultsPage changes, so each capture
                    // stays current.
                    premiumState.statusIfAvailable()?.let { status: UserPremiumStatus ->
                        showPremiumSellPage(
                            status,
                            PremiumSellEntryPoint.SCAN_REPORT,
                            PremiumFeature.EMISSIONS_PRECHECK,
                            goToEmissionsResultsPage,
                        )
                    }
                }
            },
        )
    )
}

/**
 * Returns a list in both branches: one navigable tile when unlocked, or one locked preview tile
 * per sample result otherwise.
 */
@Composable
private fun itemsList(
    premiumUnlocked: Boolean,
    goToEmissionsResultsPage: () -> Unit
) = if (premiumUnlocked) {
    // Only this tile has an onClick; the locked preview tiles set none, so they ignore taps and
    // the sell button is the way forward.
    listOf(
        GenericListCardTileInfo(
            title = stringResource(id = R.string.emissions_results),
            subtitle = stringResource(id = R.string.see_your_results_for_this_scan),
            onClick = goToEmissionsResultsPage,
            leading = { Icon(Icons.Filled.Info, contentDescription = null) },
            trailing = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) },
        )
    )
} else {
    // Premium is locked: show sample results as a preview
    mockEmissionTestResults().map { result ->
        GenericListCardTileInfo(
            title = stringResource(id = result.test.toEmissionsTestTitle()),
            trailing = {
                Icon(
                    result.outcome.toEmissionsResultIcon(),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .background(
                            color = result.outcome.toEmissionsResultColor(),
                            shape = CircleShape,
                        )
                        .size(35.dp)
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                )
            },
            leading = { Icon(Icons.Filled.Lock, contentDescription = null) }
        )
    }.toList()
}

/**
 * The preview does not read the scan at all, so every locked user sees these same five entries.
 * They mix FAIL, PASS and UNAVAILABLE so all three badge styles appear; for example,
 * AC_REFRIGERANT with FAIL becomes a tile titled by the AC refrigerant string with a Close icon on
 * the FAIL color.
 */
@Composable
private fun mockEmissionTestResults() = listOf(
    PullEventRepository.PullEvent.EmissionsResult(
        test = PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.AC_REFRIGERANT,
        outcome = PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.FAIL
    ),
    PullEventRepository.PullEvent.EmissionsResult(
        test = PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.CATALYST,
        outcome = PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.PASS
    ),
    PullEventRepository.PullEvent.EmissionsResult(
        test = PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.DTC_COUNT,
        outcome = PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.FAIL
    ),
    PullEventRepository.PullEvent.EmissionsResult(
        test = PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR,
        outcome = PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.FAIL
    ),
    PullEventRepository.PullEvent.EmissionsResult(
        test = PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.MISFIRE,
        outcome = PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE
    ),
)

@Composable
internal fun PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.toEmissionsResultColor(): Color =
    when (this) {
        // Only UNAVAILABLE depends on the theme; PASS and FAIL keep one color in both light and
        // dark modes.
        PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE -> when (isSystemInDarkTheme()) {
            true -> Color(0xFF3C444F)
            false -> Color(0xFF2C2C30)
        }
        PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.PASS -> Color(0xFF25AE4E)
        PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.FAIL -> Color(0xFFFF0033)
    }

/**
 * Not composable, since it reads no theme or composition state. UNAVAILABLE and FAIL share the
 * Close icon, so the background color from toEmissionsResultColor is the only visual difference
 * between them.
 */
internal fun PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.toEmissionsResultIcon(): ImageVector =
    when (this) {
        PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE -> Icons.Filled.Close
        PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.PASS -> Icons.Filled.Check
        PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.FAIL -> Icons.Filled.Close
    }


/**
 * Returns a string resource id rather than text, so the caller resolves it with stringResource in
 * the current locale. Because this when is an expression with no else branch, Kotlin requires it
 * to cover every EmissionsTest constant, and adding a constant will not compile until it is mapped
 * here.
 */
internal fun PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.toEmissionsTestTitle(): Int =
    when (this) {
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.DTC_COUNT -> R.string.emissions_precheck_list_title_trouble_codes
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.MILES_SINCE_CLEARED -> R.string.emissions_precheck_list_title_sufficient_mileage
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.CEL_ON -> R.string.emissions_precheck_list_title_check_engine_light
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.COMPONENTS -> R.string.emissions_precheck_list_title_components
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.FUEL_SYSTEM -> R.string.emissions_precheck_list_title_fuel_system
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.MISFIRE -> R.string.emissions_precheck_list_title_misfire
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EGR_SYSTEM -> R.string.emissions_precheck_list_title_egr
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR_HEATER -> R.string.emissions_precheck_list_title_oxygen_sensor_heater
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR -> R.string.emissions_precheck_list_title_oxygen_sensor
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.AC_REFRIGERANT -> R.string.emissions_precheck_list_title_ac_refrigerant
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.SECONDARY_AIR_SYSTEM -> R.string.emissions_precheck_list_title_secondary_air_system
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EVAP_SYSTEM -> R.string.emissions_precheck_list_title_evap_system
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.HEATED_CATALYST -> R.string.emissions_precheck_list_title_heated_catalyst
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.CATALYST -> R.string.emissions_precheck_list_title_catalyst
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EGR_AND_VTT -> R.string.emissions_precheck_list_title_egr_vtt
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.PM_FILTER_MON -> R.string.emissions_precheck_list_title_pm_filter
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR -> R.string.emissions_precheck_list_title_exhaust_gas_sensor
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.BOOST_PRESSURE -> R.string.emissions_precheck_list_title_boost_temp
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.NOX_SCR_MON -> R.string.emissions_precheck_list_title_nox
        PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.NMHC_CATALYST -> R.string.emissions_precheck_list_title_nmhc
    }
