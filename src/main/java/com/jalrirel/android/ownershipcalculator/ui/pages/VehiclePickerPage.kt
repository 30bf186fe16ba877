/*
 * Shows a vehicle picker whose choice lives only in local remembered state; a page view is
 * reported once on entry, and the final choice goes to the caller only when the page is disposed.
 * Taps in the list just update that local state, so earlier picks never reach selectVehicle.
 */
package com.jalrirel.android.ownershipcalculator.ui.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.ownershipcalculator.R
import com.jalrirel.android.ownershipcalculator.ui.components.VehicleSelectorList
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel
import com.jalrirel.android.vehicle.Vehicle

@Composable
fun VehiclePickerPage(
    vehiclePickerState: VehiclePickerViewModel.State,
    selectVehicle: (Vehicle?) -> Unit,
    reload: () -> Unit,
    pageViewedEngagement: () -> Unit,
) {
    // Null when no dispatcher owner is provided, in which case the back button does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    var selectedVehicle by remember { mutableStateOf<Vehicle?>(null) }

    // The Unit key means this runs once per entry into composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        pageViewedEngagement()
    }

    // The chosen vehicle is only handed on when the page leaves the composition
    DisposableEffect(key1 = Unit) {
        onDispose {
            // Reads the state at dispose time, so it passes the last pick, or null if none was
            // made.
            selectVehicle(selectedVehicle)
        }
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(id = R.string.ownership_calculator),
                onBackButtonClick = { onBackPressedDispatcher?.onBackPressed() },
            )
        },
        content = {
            ScrollableColumn {
                VehicleSelectorList(
                    vehiclePickerState = vehiclePickerState,
                    selectedVehicle = selectedVehicle,
                    reload = reload,
                    selectVehicle = { selectedVehicle = it },
                )
            }
        },
    )
}
