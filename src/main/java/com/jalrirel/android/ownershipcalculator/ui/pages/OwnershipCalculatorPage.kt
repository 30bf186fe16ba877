/*
 * Builds the ownership calculator screen from state and callbacks passed in by the caller, keeping
 * no state of its own. It has a top bar that navigates back, a scrolling column and, when a
 * vehicle is known, a bottom bar button that opens the vehicle value screen. The column holds the
 * vehicle selector, the pie chart, the cost-over-time chart and the resources section. The same
 * nullable calculator state goes to the selector and to both charts, so each one decides how to
 * render every state. Cost loading, vehicle selection, reloads and link clicks all leave through
 * the lambdas and are not handled here.
 */
package com.jalrirel.android.ownershipcalculator.ui.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.ownershipcalculator.R
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorCostOverTimeChart
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorPieChart
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorResources
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorVehicleSelector
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel
import com.jalrirel.android.vehiclevalue.VehicleValueActivity

import androidx.compose.ui.text.font.FontFamily

@Composable
fun OwnershipCalculatorPage(
    ownershipCalculatorState: OwnershipCalculatorViewModel.State?,
    linkClicked: (MaintenanceItemResource) -> Unit,
    loadOwnershipCosts: (vehicleId: Int) -> Unit,
    vehiclePickerState: VehiclePickerViewModel.State,
    navigateToVehicleSelector: () -> Unit,
    reloadSelectedVehicle: () -> Unit,
    pageViewedEngagement: () -> Unit
) {

    // Keyed on Unit, so the engagement callback runs once when the page enters composition, not
    // again on recompositions caused by state changes.
    LaunchedEffect(Unit) {
        pageViewedEngagement()
    }

    // Kept nullable because no dispatcher owner may be provided in the composition; the top bar's
    // back handler then does nothing.
    val onBackClicked = (LocalOnBackPressedDispatcherOwner.current)?.onBackPressedDispatcher

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.ownership_calculator),
                onBackClicked = { onBackClicked?.onBackPressed() }
            )
        },
        bottomBar = {
            when (ownershipCalculatorState) {
                is OwnershipCalculatorViewModel.State.Loaded -> {
                    // Loaded, Loading and NetworkError each carry a vehicle, so the button shows
                    // in all three with that vehicle's id, even while costs load or after a
                    // network failure.
                    VehicleValueButton(ownershipCalculatorState.vehicle.id)
                }

                is OwnershipCalculatorViewModel.State.Loading -> {
                    VehicleValueButton(ownershipCalculatorState.vehicle.id)
                }

                is OwnershipCalculatorViewModel.State.NetworkError -> {
                    VehicleValueButton(ownershipCalculatorState.vehicle.id)
                }

                // With no state there is no vehicle id to open, so the bottom bar is left empty.
                null -> {}
            }
        },
        content = { paddings ->
            ScrollableColumn {

                OwnershipCalculatorVehicleSelector(
                    state = ownershipCalculatorState,
                    vehiclePickerState = vehiclePickerState,
                    navigateToVehicleSelector = navigateToVehicleSelector,
                    reloadSelectedVehicle = reloadSelectedVehicle
                )

                Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))

                // Only the pie chart receives loadOwnershipCosts, so any cost load started from
                // this page goes through that component.
                OwnershipCalculatorPieChart(
                    state = ownershipCalculatorState,
                    loadOwnershipCosts = loadOwnershipCosts
                )

                Spacer(modifier = Modifier.height(Dimensions.MEDIUM_PADDING))

                OwnershipCalculatorCostOverTimeChart(state = ownershipCalculatorState)

                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                OwnershipCalculatorResources(linkClicked)
            }
        }
    )
}

/**
 * Bottom bar with one confirmation-style button that opens VehicleValueActivity for the given
 * vehicle id.
 */
@Composable
private fun VehicleValueButton(
    vehicleId: Int
) {
    // Read during composition because the click lambda runs outside composition, where composition
    // locals cannot be read; the captured context is then used to start the activity.
    val context = LocalContext.current

    GenericBottomBar {
        GenericButton(
            text = stringResource(R.string.see_vehicle_value),
            style = ButtonStyle.Confirmation,
            iconProvider = FontFamily.Default,
            padding = Dimensions.STANDARD_PADDING,
            onClick = {
                VehicleValueActivity.launch(context, vehicleId)
            }
        )
    }
}
