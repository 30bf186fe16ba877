/*
 * Hosts an ownership-cost page and a vehicle picker as the two destinations of one Compose
 * navigation graph. The activity's view models are resolved through the DI binding and shared by
 * both destinations. As a result, a vehicle chosen on the picker changes the state that the cost
 * page reads. The cost page observes both view models' states, while the picker observes only the
 * picker state. Each vehicle choice ends in a loadCosts call with that vehicle, whether it comes
 * from a tap, a retry or the activity starting.
 */
package com.jalrirel.android.ownershipcalculator

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.ownershipcalculator.ui.pages.OwnershipCalculatorPage
import com.jalrirel.android.ownershipcalculator.ui.pages.VehiclePickerPage
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

class OwnershipCalculatorActivity : AppCompatActivity() {

    /**
     * Single DI binding for this activity, and the four delegated properties below are resolved
     * through it.
     */
    private val diAware = bindDiAware()

    private val ownershipCalculatorViewModel: OwnershipCalculatorViewModel by diAware.instance()
    private val vehiclePickerViewModel: VehiclePickerViewModel by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    @Composable
    fun OwnershipCalculatorNavHost(
        navController: NavHostController = rememberNavController(),
        startDestination: String = "ownership-calculator"
    ) {
        val context = LocalContext.current

        // No initial value is given, so the cost page receives null until the view model first
        // emits.
        val ownershipCalculatorState by ownershipCalculatorViewModel.stateLD.observeAsState()
        // Starts as LoadingVehicleList so that both pages render a loading state before the first
        // emission arrives.
        val vehiclePickerState by vehiclePickerViewModel.stateLiveData.observeAsState(
            VehiclePickerViewModel.State.LoadingVehicleList
        )

        // The graph opens on the cost page, and the picker is pushed over it by route name.
        SlidingNavHost(navController, startDestination) {
            composable("ownership-calculator") {
                OwnershipCalculatorPage(
                    state = ownershipCalculatorState,
                    onToLearnMoreClicked = { url ->
                        browserLauncher.launch(context, Uri.parse(url))
                    },
                    onSuggestMyReviewClicked = { vehicle ->
                        if (vehicle != null) {
                            // Reached only for a non-null vehicle, so a null choice starts no cost
                            // load.
                            ownershipCalculatorViewModel.loadCosts(vehicle)
                        }
                    },
                    vehiclePickerState = vehiclePickerState,
                    onVehiclePickerButtonClicked = { navController.navigate("vehicle-picker") },
                    onRetry = {
                        vehiclePickerViewModel.retryVehicleLoad { vehicle ->
                            ownershipCalculatorViewModel.loadCosts(vehicle)
                        }
                    },
                    trackViewedPage = {
                        mixpanel.trackViewedPage("ownership costs")
                    }
                )
            }
            // Its retry handler uses the same reload-then-load-costs path as the cost page and
            // onStart.
            composable("vehicle-picker") {
                VehiclePickerPage(
                    state = vehiclePickerState,
                    onVehicleClicked = { vehicle ->
                        if (vehicle != null) {
                            // Selection is recorded before costs load, so picker state and costs
                            // refer to the same vehicle. This handler does not navigate, so the
                            // picker stays on screen until the user goes back.
                            vehiclePickerViewModel.selectVehicle(vehicle)
                            ownershipCalculatorViewModel.loadCosts(vehicle)
                        }
                    },
                    onRetry = {
                        vehiclePickerViewModel.retryVehicleLoad { vehicle ->
                            ownershipCalculatorViewModel.loadCosts(vehicle)
                        }
                    },
                    trackViewedPage = {
                        mixpanel.trackViewedPage("ownership costs vehicle picker")
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The graph uses its default controller and start route, both created inside composition.
        setContent {
            OwnershipCalculatorNavHost()
        }
    }

    /**
     * Runs on every start, not only after creation, so the reload below also happens each time the
     * stopped activity becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        // Reload the vehicle list and compute costs for the vehicle it yields
        vehiclePickerViewModel.retryVehicleLoad { vehicle ->
            ownershipCalculatorViewModel.loadCosts(vehicle)
        }
    }

    companion object
}
