package com.jalrirel.android.mainactivity.vehiclepicker

import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.vehicle.Vehicle
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * The route strings passed to navigate must match the routes registered by these builders.
 */
fun NavGraphBuilder.addVehiclePickerNavHost(
    navController: NavController,
    goToEditMmyInterface: (Vehicle) -> Unit,
    onManualVinEntry: () -> Unit,
    stopScan: () -> Unit,
    onScan: () -> Unit,
) {
    vehiclePickerTab(
        navController = navController,
        goToEditMmyInterface = goToEditMmyInterface
    )

    deleteVehiclePickerDialog(navController, stopScan)

    createVehiclePickerDialog(navController, onManualVinEntry)

    vehiclePickerScanDialog(navController, onScan)
}

private fun NavGraphBuilder.vehiclePickerTab(
    navController: NavController,
    goToEditMmyInterface: (Vehicle) -> Unit,
) = bottomSheet("vehicle-picker") {
    val di = localDI()
    val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()
    val selectedVehicleStore: SelectedVehicleStore by di.instance()

    val state by vehiclePickerViewModel.state.collectAsState()
    val keys by selectedVehicleStore.keysFlow.collectAsState()

    VehiclePickerSheet(
        navController = navController,
        state = state,
        onAddVehicleRequested = { navController.navigate("create-vehicle") },
        reloadVehicles = vehiclePickerViewModel::reloadVehicles,
        onEditVehicleRequested = goToEditMmyInterface,
        vehicleSelected = selectedVehicleStore::reportSelectedVehicle,
        onDeleteVehicleRequested = { vehicle ->
            navController.navigate("delete-vehicle/${vehicle.vehicleId}")
        },
        keys = keys,
    )
}

private fun NavGraphBuilder.deleteVehiclePickerDialog(
    navController: NavController,
    stopScan: () -> Unit,
) = dialog(
    route = "delete-vehicle/{vehicleId}",
    arguments = listOf(
        navArgument("vehicleId") {
            // Parsed as Int so it matches the vehicleId the sheet puts into "delete-vehicle/..."
            // and compares against vehicle.vehicleId.
            type = NavType.IntType
        }
    ),
) { entry ->
    val dismiss: () -> Unit = androidx.compose.runtime.remember(navController) {
        navController::navigateUp
    }
    // Without a vehicle id there is nothing to delete, so the dialog closes itself.
    val vehicleId = entry.arguments?.getInt("vehicleId") ?: return@dialog dismiss()
    val vehiclePickerViewModel: VehiclePickerViewModel by localDI().instance()
    // The state is read once rather than collected, so this dialog does not recompose when the
    // vehicle list changes; it uses the list as it was when composed.
    val currentState = vehiclePickerViewModel.state.value
    if (currentState is VehiclePickerViewModel.State.VehicleSelectionList) {
        val vehicle = currentState.vehicles.firstOrNull { it.vehicleId == vehicleId }
        if (vehicle != null) {
            // Order matters here: the dialog leaves the back stack first, then the scan stops,
            // then the delete goes to the view model.
            val onDeleteVehicleRequested = {
                dismiss()
                stopScan()
                vehiclePickerViewModel.vehicleDeleteRequested(vehicleId)
            }
            DeleteVehicleDialog(
                vehicle = vehicle,
                onDeleteRequested = onDeleteVehicleRequested,
                onCancelRequested = dismiss
            )
        } else {
            // An id that is not in the current list closes the dialog instead of showing a
            // confirmation with no vehicle.
            dismiss()
        }
    } else {
        // Any state other than the selection list has no vehicles to look up, so the dialog
        // closes.
        dismiss()
    }
}

private fun NavGraphBuilder.createVehiclePickerDialog(
    navController: NavController,
    onManualVinEntry: () -> Unit,
) = dialog("create-vehicle") {
    val onBackRequested: () -> Unit = androidx.compose.runtime.remember(navController) {
        navController::navigateUp
    }
    // The route must equal the one registered by vehiclePickerScanDialog.
    val onSwitchToScan = androidx.compose.runtime.remember(navController) {
        {
            navController.navigate("create-vehicle-by-scan")
        }
    }
    CreateVehicleDialog(
        onBackRequested = onBackRequested,
        onSwitchToScan = onSwitchToScan,
        onManualVinEntry = onManualVinEntry
    )
}

private fun NavGraphBuilder.vehiclePickerScanDialog(
    navController: NavController,
    onScan: () -> Unit,
) = dialog("create-vehicle-by-scan") {
    val onBackRequested: () -> Unit = androidx.compose.runtime.remember(navController) {
        navController::navigateUp
    }

    AddVehicleByScanDialog(
        onBackRequested = onBackRequested,
        onStartScan = onScan
    )
}
