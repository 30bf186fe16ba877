/*
 * Renders the "selected vehicle" card by combining two pieces of state. The vehicle picker's state
 * chooses between a loading card, an error card with a retry button, or the current vehicle. Once
 * the picker has a selection list, the ownership calculator's state supplies the vehicle to show.
 * The Loading, Loaded and NetworkError calculator states all render the same tappable vehicle
 * tile, so the vehicle stays visible even after a network error. A null calculator state leaves
 * the card body empty. Navigation and reloading are left to callbacks supplied by the caller.
 */
package com.jalrirel.android.ownershipcalculator.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.ownershipcalculator.R
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName

/**
 * Shows one vehicle as a single list tile inside a card. The whole tile is the click target, so a
 * tap anywhere on it calls navigateToVehicleSelector. Both icons have null content descriptions,
 * so the title and subtitle carry the meaning for accessibility services.
 */
@Composable
private fun CurrentVehicleCard(vehicle: Vehicle, navigateToVehicleSelector: () -> Unit) {
    GenericCard {
        GenericListItem(
            GenericListCardTileInfo(
                icon = { Icon(painter = VehicleIcon(), contentDescription = null) },
                title = vehicle.displayName(),
                subtitle = stringResource(id = R.string.tap_to_select_another_vehicle),
                trailingIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
                onClick = navigateToVehicleSelector,
            )
        )
    }
}

/**
 * ownershipCalculatorState is read only when the picker state is VehicleSelectionList. In the
 * loading and error branches it is ignored, even if it already holds a vehicle.
 */
@Composable
fun OwnershipCalculatorVehicleSelector(
    ownershipCalculatorState: OwnershipCalculatorViewModel.State?,
    vehiclePickerState: VehiclePickerViewModel.State,
    navigateToVehicleSelector: () -> Unit,
    reloadSelectedVehicle: () -> Unit,
) {

    GenericListCard(title = stringResource(id = R.string.selected_vehicle)) {
        when (vehiclePickerState) {
            VehiclePickerViewModel.State.LoadingVehicleList -> {
                LoadingCard()
            }

            VehiclePickerViewModel.State.ErrorLoadingVehicleList -> {
                // Shown in place of a vehicle when the picker failed to load its list. The message
                // and the retry button are stacked and centred horizontally.
                GenericCard {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .padding(Dimensions.LARGE_PADDING)
                            .fillMaxWidth(),
                    ) {
                        Text(
                            text = stringResource(R.string.error_while_loading_selected_vehicle),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(Dimensions.MEDIUM_SPACING))

                        // Retry only invokes reloadSelectedVehicle. The loading card appears again
                        // only if that callback changes the vehiclePickerState passed back into
                        // this composable.
                        GenericButton(
                            text = stringResource(R.string.retry),
                            onClick = reloadSelectedVehicle,
                            style = ButtonStyle.Destructive,
                        )
                    }
                }
            }

            is VehiclePickerViewModel.State.VehicleSelectionList -> {
                // The three non-null branches run identical code, but each is listed separately
                // because the type check smart-casts ownershipCalculatorState, and that cast is
                // what gives access to its vehicle property.
                when (ownershipCalculatorState) {
                    is OwnershipCalculatorViewModel.State.Loading -> {
                        CurrentVehicleCard(ownershipCalculatorState.vehicle, navigateToVehicleSelector)
                    }

                    is OwnershipCalculatorViewModel.State.Loaded -> {
                        CurrentVehicleCard(ownershipCalculatorState.vehicle, navigateToVehicleSelector)
                    }

                    is OwnershipCalculatorViewModel.State.NetworkError -> {
                        CurrentVehicleCard(ownershipCalculatorState.vehicle, navigateToVehicleSelector)
                    }

                    // With no calculator state there is no vehicle to show, so the card displays
                    // only its title.
                    null -> {}
                }
            }
        }
    }
}
