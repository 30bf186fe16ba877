package com.jalrirel.android.vehicleui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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

@Composable
internal fun SelectVehicleScreen(
    state: VehiclePickerViewModel.State,
    reloadVehicles: () -> Unit,
    onVehicleSelected: (Vehicle) -> Unit,
    addVehicleManually: () -> Unit,
) {
    // The owner can be null; the back arrow then does nothing instead of failing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GenericScaffold(
        topBar = {
            GenericTopBar(
                text = stringResource(R.string.select_vehicle_dialog_please_select),
                onClickBack = { backDispatcher?.onBackPressed() },
            )
        },
    ) {

        ScrollableColumn {
            // Each state replaces the whole body, so no vehicle list or add button appears while
            // loading or after an error.
            when (state) {
                is VehiclePickerViewModel.State.LoadingVehicleList -> LoadingCard()
                is VehiclePickerViewModel.State.ErrorLoadingVehicleList -> GenericCard {
                    Column(
                        modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                    ) {
                        Text(text = stringResource(R.string.network_error_message),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center)
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                        // Retry only calls reloadVehicles; this screen changes once the caller
                        // supplies a new state.
                        GenericButton(
                            text = stringResource(R.string.retry),
                            buttonStyle = ButtonStyle.Destructive,
                            onClick = reloadVehicles
                        )
                    }
                }
                is VehiclePickerViewModel.State.VehicleSelectionList -> Column {
                    // One tile per vehicle, in list order. An empty list gives an empty card, but
                    // the add-by-VIN button still appears below it.
                    GenericListCard(tiles = state.vehicles.map {
                        // The VIN is the secondary text, so vehicles with the same display name
                        // can still be told apart. A tap passes that tile's vehicle.
                        GenericListCardTileInfo(
                            primaryText = it.displayName(),
                            secondaryText = it.vin,
                            leadingContent = {},
                            trailingContent = {},
                            onClick = {
                                onVehicleSelected(it)
                            }
                        )
                    })
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                    // The add button sits in its own card, set apart from the vehicle tiles. Zero
                    // elevation keeps it flat inside the card.
                    GenericListCard {
                        GenericCard {
                            GenericButton(
                                modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                                text = stringResource(R.string.add_new_vehicle_by_vin),
                                onClick = addVehicleManually,
                                buttonStyle = ButtonStyle.Neutral,
                                elevation = 0.dp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}
