/*
 * Shows the user's vehicles inside one titled list card and lets them pick one, choosing what to
 * draw from the picker view model's state: an error card with a retry button, a progress spinner,
 * or one tappable card per vehicle. The composable holds no state itself. The caller passes in the
 * current selection and receives picks through selectVehicleAction, which is also called once with
 * the state's own vehicle when the list first appears. The reload callback is used only by the
 * retry button.
 */
package com.jalrirel.android.ownershipcalculator.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.ownershipcalculator.R
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import icons.SelectedVehicleIcon
import icons.UnselectedVehicleIcon

@Composable
fun VehicleSelectorList(
    vehiclePickerState: VehiclePickerViewModel.State,
    selectedVehicle: Vehicle?,
    reload: () -> Unit,
    selectVehicleAction: (Vehicle) -> Unit
) {
    // Every branch renders inside this same card, so the title stays on screen while loading,
    // after an error and once the list is shown.
    GenericListCard(title = stringResource(R.string.select_from_your_vehicles)) {
        when (vehiclePickerState) {
            VehiclePickerViewModel.State.ErrorLoadingVehicleList -> {
                GenericCard {
                    Column(
                        modifier = Modifier
                            .padding(Dimensions.LARGE_PADDING)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.error_while_loading_list_of_vehicles),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(Dimensions.NORMAL_PADDING))
                        // The retry click hands control straight to reload; what is drawn here
                        // only changes when the caller supplies a new state.
                        GenericButton(
                            text = stringResource(R.string.retry),
                            style = ButtonStyle.Destructive,
                            onClick = reload
                        )
                    }
                }
            }

            // The spinner is the only content while loading, so no vehicle can be picked until the
            // list state arrives.
            VehiclePickerViewModel.State.LoadingVehicleList -> {
                GenericCard {
                    CircularProgressIndicator()
                }
            }

            is VehiclePickerViewModel.State.VehicleSelectionList -> {
                // Keyed on Unit, this effect runs once each time the list branch enters
                // composition. A later list state with a different vehicle does not run it again
                // unless the branch first leaves composition, for example through the loading
                // state.
                LaunchedEffect(Unit) {
                    selectVehicleAction(vehiclePickerState.vehicle)
                }
                // Cards appear in list order, and index is used only to place the spacers between
                // them. An empty list leaves the card with only its title.
                vehiclePickerState.vehicles.forEachIndexed { index, vehicle ->
                    GenericCard {
                        // The highlight is chosen by equality between selectedVehicle and each
                        // item. A null selection leaves every item unselected, and if several
                        // items are equal they are all highlighted.
                        GenericListItem(
                            info = GenericListCardTileInfo(
                                title = vehicle.displayName(),
                                subtitle = vehicle.vin,
                                iconDrawable = {
                                    if (selectedVehicle == vehicle) {
                                        // The icons carry no content description, so the selection
                                        // shows only visually through the icon and its tint.
                                        Icon(
                                            imageVector = SelectedVehicleIcon,
                                            contentDescription = null,
                                            modifier = Modifier.size(40.dp),
                                            tint = Color(0xFF25AE4E)
                                        )
                                    } else {
                                        Icon(
                                            imageVector = UnselectedVehicleIcon,
                                            contentDescription = null,
                                            modifier = Modifier.size(40.dp),
                                            tint = Color(0xFFE9EFF1)
                                        )
                                    }
                                },
                                onActionClick = {
                                    selectVehicleAction.invoke(
                                        vehicle
                                    )
                                },
                            )
                        )
                    }

                    // A spacer goes only between cards. With three vehicles, indices 0 and 1 add a
                    // spacer and index 2 does not, which leaves two gaps and no trailing space.
                    if (index < vehiclePickerState.vehicles.lastIndex) {
                        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                    }
                }
            }
        }
    }
}
