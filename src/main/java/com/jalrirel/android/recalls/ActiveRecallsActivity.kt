/*
 * Hosts a Compose navigation graph for vehicle recalls with three destinations: a list, a detail
 * screen keyed by an integer recall id, and a dialog that shows the selected VIN. All three read
 * one view-model state stream collected in RecallsNavHost. The selected-vehicle store supplies the
 * vehicle id for reloads and searches, and the VIN for the dialog. On the detail screen, the
 * dealer button loads the vehicle on a coroutine and opens a web search. The dialog's link opens a
 * recall page chosen by country.
 */
package com.jalrirel.android.recalls

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.recalls.internal.ui.RecallSelected
import com.jalrirel.android.recalls.internal.ui.RecallsPage
import com.jalrirel.android.recalls.internal.ui.RecallsTracker
import com.jalrirel.android.recalls.internal.ui.RecallsViewModel
import com.jalrirel.android.recalls.internal.ui.VinCopiedDialog
import com.jalrirel.android.recalls.internal.WebSearch
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import com.jalrirel.android.selectedvehiclestore.selectedVin
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isAustralia
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.store.isUnitedKingdom
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

class ActiveRecallsActivity : AppCompatActivity() {
    /**
     * DI binding for the activity; each delegated property below is resolved from it lazily on
     * first access, so none is touched before onCreate builds the content.
     */
    private val diAware = bindDiAware()
    private val recallsViewModel: RecallsViewModel by diAware.instance()
    private val tracker: RecallsTracker by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val countryStore: CountryStore by diAware.instance()
    private val selectedVehicleStore: SelectedVehicleStore by diAware.instance()

    @Composable
    fun RecallsNavHost(
        navController: NavHostController = rememberNavController(),
        startDestination: String = "recalls"
    ) {
        val context = LocalContext.current
        // Collected once for the whole host so every destination shares the same State; each
        // destination reads .value inside its own block, so only that destination recomposes on
        // change.
        val viewState = recallsViewModel.state.collectAsState()

        SlidingNavHost(navController, startDestination) {
            composable("recalls") {
                val state = viewState.value

                // Reloading does nothing when no vehicle is selected. The history action logs a
                // click and then opens the VIN dialog instead of launching a browser itself.
                RecallsPage(
                    viewState = state,
                    onNavigateToRecallSelectedScreen = { navController.navigate("recalls/$it") },
                    tracker = tracker,
                    recallSelected = { recallsViewModel.recallSelected(it) },
                    reloadRecalls = {
                        selectedVehicleStore.selectedVehicleId?.let { id ->
                            recallsViewModel.loadAlerts(id)
                        }
                    },
                    onSeeRecallsHistory = {
                        tracker.nhtsaLinkClicked()
                        navController.navigate("vin-copied")
                    }
                )
            }

            // The template must match the "recalls/$it" call above; because the argument is typed
            // IntType, the id passed there must be an integer.
            composable(
                route = "recalls/{recallId}",
                arguments = listOf(
                    navArgument("recallId") {
                        type = NavType.IntType
                    }
                )
            ) { backStackEntry ->
                val state = viewState.value
                // Null when the entry has no arguments, in which case RecallSelected receives a
                // null id.
                val alertId = backStackEntry.arguments?.getInt("recallId")
                val tracker = this@ActiveRecallsActivity.tracker
                val scope = rememberCoroutineScope()
                val di = localDI()
                // Resolved from the composition's DI container, not from the activity's binding
                // above.
                val vehicleRepository by di.instance<VehicleRepository>()

                RecallSelected(
                    state = state,
                    id = alertId,
                    tracker = tracker,
                    findDealerButtonPressed = {
                        tracker.findDealerButtonClicked()
                        scope.launch {
                            // The result is null when no vehicle is selected or when the fetch is
                            // not successful; in both cases the search still runs, only without a
                            // make.
                            val make = selectedVehicleStore.selectedVehicleId.let { vehicleId ->
                                vehicleId?.let {
                                    vehicleRepository.getVehicleById(it).payloadIfSuccessful
                                }
                            }

                            // With no make the query becomes " Dealership in my Area", with a
                            // leading space.
                            val dealership = make?.makeName.orEmpty()

                            WebSearch.startSearch(
                                this@ActiveRecallsActivity,
                                "$dealership Dealership in my Area"
                            )
                        }
                    }
                )
            }
            // Shown as a dialog over the list; it is reached only from the history action on the
            // list.
            dialog("vin-copied") {
                val selectedVin = selectedVehicleStore.selectedVin

                // Without a selected VIN the destination renders no content at all.
                if (selectedVin == null) {
                    return@dialog
                }

                VinCopiedDialog(
                    vinNumber = selectedVin,
                    onContinueClicked = { navController.popBackStack() },
                    onLinkClicked = { browserLauncher.launch(context, countryStore.recallUri()) }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { RecallsNavHost() }
    }

    companion object {
        /**
         * Starts the activity with no extras, since all of its data comes from the stores and the
         * view model.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ActiveRecallsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The checks run in order and the first matching country wins; any country that none of the
     * three predicates match gets the last page as the fallback.
     */
    fun CountryStore.recallUri(): Uri {
        return when {
            isUnitedKingdom() -> "https://www.gov.uk/check-vehicle-recall"
            isAustralia() -> "https://www.vehiclerecalls.gov.au/"
            isNorthAmerica() -> "https://www.nhtsa.gov/recalls"
            else -> "https://ec.europa.eu/safety-gate-alerts/screen/webReport"
        }.let { Uri.parse(it) }
    }

}
