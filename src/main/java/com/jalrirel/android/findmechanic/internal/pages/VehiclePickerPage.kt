/*
 * Shows a screen that lists the given vehicles as tappable cards and reports the one the user taps
 * back through selectVehicle. The page does not navigate by itself: what happens after a selection
 * is left to the caller, and the top bar's back action goes to the activity's back dispatcher.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName

@Composable
fun VehiclePickerPage(
    vehicles: List<Vehicle>,
    selectVehicle: (Vehicle) -> Unit,
) {
    // If no dispatcher owner is provided, this is null and the back button does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.selection_required),
                onBackPressed = remember(backDispatcher) {
                    {
                        // Remembering this lambda keyed on the dispatcher keeps the same instance
                        // across recompositions until the dispatcher changes.
                        backDispatcher?.onBackPressed()
                    }
                },
            )
        }
    ) {
        ScrollableColumn {
            // Each vehicle becomes one tile, with its display name as the title and its VIN below
            // it. An empty list gives a card with no tiles. The icons are decorative, so they have
            // no content description.
            GenericListCard(
                title = stringResource(R.string.select_from_your_vehicles),
                tileInfoList = vehicles.map { vehicle ->
                    GenericListCardTileInfo(
                        title = vehicle.displayName(),
                        subtitle = vehicle.vin,
                        leading = {
                            Icon(Icons.Default.Build, contentDescription = null)
                        },
                        trailing = {
                            Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                        },
                        onClick = remember(selectVehicle, vehicle) {
                            { selectVehicle(vehicle) }
                        },
                    )
                },
            )
        }
    }
}
