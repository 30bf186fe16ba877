/*
 * Routes the vehicle history screen by country: outside North America it shows the international
 * page and does nothing else. Otherwise it logs a page view once, shows the report with one
 * navigation handler per record page, and sends both the back button and the back arrow through
 * one leave handler, which may first ask for a rating.
 */
package com.jalrirel.android.renlanex

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.renlanex.internal.ui.InternationalRenlaNexPage
import com.jalrirel.android.renlanex.internal.ui.RenlaNexPage
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel

/**
 * The vehicle history report's landing: outside North America the history site of the region
 * (InternationalRenlaNexPage), else the report's record cards, each opening its record's page.
 * Leaving asks for a rating when one is due (RATE_VEHICLE_HISTORY), otherwise dismisses.
 */
@Composable
fun VehicleRenlaNexScreen(
    viewModel: RenlaNexViewModel,
    vehicleName: String?,
    persistenceService: PersistenceService,
    mixpanel: Mixpanel,
    countryStore: CountryStore,
    navController: NavHostController,
    onDismiss: () -> Unit,
) {
    // Reads the vehicle id from the current back stack entry's arguments; with no arguments at all
    // it falls back to 0.
    val vehicleId = navController.currentBackStackEntry?.arguments?.getInt(RenlaNexRoute.VEHICLE_ID_NAV_ARGUMENT.route) ?: 0
    // Returns before the view event, back handler and report are set up, so none of them apply to
    // the international page.
    if (!countryStore.isNorthAmerica) {
        InternationalRenlaNexPage(vehicleId, onDismiss)
        return
    }
    LaunchedEffect(Unit) { mixpanel.trackViewedPage("vehicle history") }
    // Shared by the system back button and the top bar's back arrow, so both follow the same
    // rating rule.
    val leave = {
        val lastSeen = persistenceService.getSingle(RATED_KEY, Long::class.java) ?: 0L
        if (shouldShowRating(lastSeen)) {
            // Stores now as the last prompt time before navigating, so the next check by
            // shouldShowRating sees it; a value never stored reads as 0.
            persistenceService.setSingle(RATED_KEY, currentDate, Long::class.java)
            navController.navigate(RenlaNexRoute.RATE_VEHICLE_HISTORY.route)
        } else {
            onDismiss()
        }
    }
    BackHandler { leave() }
    // Builds one click handler per record route; each navigates by the route's string.
    fun open(route: RenlaNexRoute): () -> Unit = { navController.navigate(route.route) }
    // reloadTapped passes false and loadFullReport passes true as loadReport's second argument,
    // both for the same vehicle id.
    RenlaNexPage(
        state = viewModel.state.collectAsState().value,
        reloadTapped = { viewModel.loadReport(vehicleId, false) },
        backTapped = leave,
        vehicleName = vehicleName,
        goToOwnerHistory = open(RenlaNexRoute.OWNER_HISTORY),
        goToTheftHistory = open(RenlaNexRoute.THEFT_HISTORY),
        goToAccidentHistory = open(RenlaNexRoute.ACCIDENT_HISTORY),
        goToSalvageHistory = open(RenlaNexRoute.SALVAGE_HISTORY),
        goToTitleHistory = open(RenlaNexRoute.TITLE_HISTORY),
        goToJsiHistory = open(RenlaNexRoute.JSI_HISTORY),
        goToCheckHistory = open(RenlaNexRoute.CHECK_HISTORY),
        loadFullReport = { viewModel.loadReport(vehicleId, true) },
    )
}

/**
 * Persistence key of the last rating prompt time, read and written as a Long.
 */
private const val RATED_KEY = "VehicleHistoryLastRatingDate"

/** The check history page's view event. */
internal fun Mixpanel.logVehicleHistoryOpened() = trackViewedPage("check history")
