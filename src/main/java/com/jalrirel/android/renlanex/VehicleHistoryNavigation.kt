/*
 * Builds the vehicle history section of the app's navigation as a nested graph whose start
 * destination is the landing route. The main screen takes an integer vehicle id in its path,
 * starts a report load through the shared view model, and looks up the vehicle's display name.
 * Several detail history screens and a feedback rating dialog sit alongside it. One dismiss
 * callback is handed to both the main screen and the rating dialog, so both leave the section the
 * same way.
 */
package com.jalrirel.android.renlanex

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.displayName
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Dismissing anywhere in this graph pops one entry off the navigation back stack.
 */
fun NavGraphBuilder.addVehicleHistoryNavHost(navController: NavHostController) {
	navigation(
		startDestination = RenlaNexRoute.VEHICLE_HISTORY_LANDING.route,
		route = RenlaNexRoute.VEHICLE_HISTORY.route,
		builder = { getRoutes(navController) { navController.popBackStack() } }
	)
}

/**
 * Callers supply onDismiss, so the same routes can be mounted with a different exit behaviour.
 */
fun NavGraphBuilder.getRoutes(navController: NavHostController, onDismiss: () -> Unit) {
	composable(
		route = RenlaNexRoute.VEHICLE_HISTORY.route + "/{${RenlaNexRoute.VEHICLE_ID_NAV_ARGUMENT.route}}",
		arguments = listOf(navArgument(RenlaNexRoute.VEHICLE_ID_NAV_ARGUMENT.route) { type = NavType.IntType })
	) { backStackEntry ->
		val vehicleId = backStackEntry.arguments?.getInt(RenlaNexRoute.VEHICLE_ID_NAV_ARGUMENT.route) ?: 0
		// Each dependency is resolved from the DI container in the current composition.
		val viewModel: RenlaNexViewModel by localDI().instance()
		val persistenceService: PersistenceService by localDI().instance()
		val vehicleRepository: VehicleRepository by localDI().instance()
		val mixpanel: Mixpanel by localDI().instance()
		val countryStore: CountryStore by localDI().instance()
		val coroutine = rememberCoroutineScope()
		// The loaded flag is kept across recompositions. If the effect restarts with a new
		// vehicleId key, the report and name are not loaded again.
		var loaded by remember { mutableStateOf(false) }
		var vehicleName by remember { mutableStateOf<String?>(null) }

		// Load the report and the vehicle's display name only once per entry
		LaunchedEffect(vehicleId) {
			if (loaded) return@LaunchedEffect
			loaded = true
			viewModel.loadReport(vehicleId, false)
			// Launched in the composition's scope rather than the effect's own, so it is cancelled
			// only when this destination leaves composition.
			coroutine.launch {
				// A failed lookup leaves vehicleName null, and the screen is given null.
				vehicleName = vehicleRepository.getVehicleById(vehicleId).payloadIfSuccessful?.displayName()
			}
		}

		// The screen first gets a null name and recomposes once the lookup assigns one.
		VehicleRenlaNexScreen(
			viewModel,
			vehicleName,
			persistenceService,
			mixpanel,
			countryStore,
			navController,
			onDismiss
		)
	}
	composable(route = RenlaNexRoute.ACCIDENT_HISTORY.route) {
		with(AccidentHistoryRoute(navController)) { Content(it) }
	}
	composable(route = RenlaNexRoute.SALVAGE_HISTORY.route) {
		with(SalvageHistoryRoute(navController)) { Content(it) }
	}
	composable(route = RenlaNexRoute.THEFT_HISTORY.route) {
		with(TheftHistoryRoute(navController)) { Content(it) }
	}
	composable(route = RenlaNexRoute.OWNER_HISTORY.route) {
		with(OwnerHistoryRoute(navController)) { Content(it) }
	}
	composable(route = RenlaNexRoute.TITLE_HISTORY.route) {
		titleHistoryRoute(navController, it)
	}
	composable(route = RenlaNexRoute.JSI_HISTORY.route) {
		jsiHistoryRoute(navController, it)
	}
	composable(route = RenlaNexRoute.CHECK_HISTORY.route) {
		// vehicleHistoryRouteContent returns a function that takes the composable's receiver scope
		// and the back stack entry.
		vehicleHistoryRouteContent(navController)(this, it)
	}
	dialog(route = RenlaNexRoute.RATE_VEHICLE_HISTORY.route) {
		val mixpanel: Mixpanel by localDI().instance()

		RatingDialog(
			R.string.give_feedback,
			R.string.rate_incident_history_text,
			{
				// Inside the graph from addVehicleHistoryNavHost, onDismiss also pops. Closing the
				// dialog therefore removes both the dialog and the entry beneath it.
				navController.popBackStack()
				onDismiss()
			},
			{ rating -> mixpanel.trackRating("incident history rating", rating) }
		)
	}
}
