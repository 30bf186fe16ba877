/*
 * Shows a page where the user picks one of their loaded vehicles, to use when they don't know
 * which car they have. An explanation card always sits at the top. The content below it depends on
 * the `VehiclePickerViewModel.State` passed in: an error card with a retry button, a loading card,
 * or the vehicle list followed by an add-by-VIN option. The page holds no state of its own, so any
 * change, such as after a retry, has to come from the caller passing a new `vehiclesState`.
 */
package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName

/**
 * The back paths and the vehicle tiles call `onDismiss` first and then `afterDeduceVehicle`, with
 * `null` meaning no vehicle was chosen. `addVehicleByVin` is called on its own, with neither of
 * those callbacks.
 */
@Composable
internal fun SelectUnknownVehiclePage(
    vehiclesState: VehiclePickerViewModel.State,
    onDismiss: () -> Unit,
    afterDeduceVehicle: (Vehicle?) -> Unit,
    reloadVehicles: () -> Unit,
    addVehicleByVin: () -> Unit
) {
    // Catches system back while this page is composed and reports `null`, the same sequence as the
    // top bar's back arrow. Without it, system back would skip `afterDeduceVehicle`, and the
    // caller would never learn that the user left without choosing.
    BackHandler(onBack = {
        onDismiss()
        afterDeduceVehicle(null)
    })

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.I_dont_know_my_car),
                onBackPressed = {
                    onDismiss()
                    afterDeduceVehicle(null)
                }
            )
        },
        content = {
            ScrollableColumn {
                // Always shown, whatever the loading state, so the user sees why they are picking
                // a vehicle.
                GenericCard {
                    Text(
                        text = stringResource(R.string.deduce_vehicle_explanation),
                        modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                    )
                }
                Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                // Picks the block below the explanation from the state passed in. Recomposition
                // switches blocks when the caller supplies a new state.
                when (vehiclesState) {
                    // Retry only calls `reloadVehicles`. The card stays on screen until the caller
                    // passes a different state, for example `LoadingVehicleList`.
                    VehiclePickerViewModel.State.ErrorLoadingVehicleList -> {
                        GenericCard {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimensions.LARGE_PADDING),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(R.string.error_loading_vehicles),
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                                GenericButton(
                                    text = stringResource(R.string.retry),
                                    onClick = reloadVehicles,
                                    style = ButtonStyle.Destructive
                                )
                            }
                        }
                    }

                    // Shown while the list is being fetched, with no way to select anything yet.
                    VehiclePickerViewModel.State.LoadingVehicleList -> {
                        LoadingCard()
                    }

                    is VehiclePickerViewModel.State.VehicleSelectionList -> {
                        // The small spacer adds to the large spacer above, so the list sits a
                        // little lower than the error or loading cards.
                        Column {
                            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                            // Maps each vehicle to one tile, titled with its display name and
                            // subtitled with its VIN. For example, three vehicles give three
                            // tiles, and an empty list gives an empty `tileInfoList`. Tapping a
                            // tile dismisses the page and reports that exact `Vehicle`.
                            GenericListCard(
                                title = stringResource(R.string.select_your_vehicle),
                                tileInfoList = vehiclesState.vehicles.map { vehicle ->
                                    GenericListCardTileInfo(
                                        title = vehicle.displayName(),
                                        subtitle = vehicle.vin,
                                        leading = {
                                            Icon(Icons.Filled.Build, contentDescription = null)
                                        },
                                        trailing = {
                                            Icon(
                                                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                                contentDescription = null
                                            )
                                        },
                                        onClick = {
                                            onDismiss()
                                            afterDeduceVehicle(vehicle)
                                        }
                                    )
                                }
                            )
                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))
                            // This card passes no tiles, only a `premiumView` holding the
                            // add-by-VIN button.
                            GenericListCard(
                                title = stringResource(R.string.vehicle_not_listed),
                                premiumView = {
                                    GenericCard {
                                        // This button does not dismiss the page or report a
                                        // vehicle, so the page stays open until the caller acts on
                                        // `addVehicleByVin`.
                                        GenericButton(
                                            modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                                            text = stringResource(R.string.add_vehicle_by_vin),
                                            onClick = addVehicleByVin,
                                            style = ButtonStyle.Neutral,
                                                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}
