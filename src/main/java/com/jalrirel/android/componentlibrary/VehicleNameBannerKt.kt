/*
 * Shows a vehicle's display name in a column and animates changes through AnimatedState. The
 * vehicle comes from the first source that applies: a sample in inspection mode, the caller's
 * argument, or the selected-vehicle state of the VehiclePickerViewModel from DI.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehicleNameBanner(vehicle: Vehicle? = null) {
    // Inspection mode uses a sample vehicle so the banner renders without DI; a given vehicle is
    // shown instead of the selected one.
    val previewVehicle = if (LocalInspectionMode.current) Vehicle.sample(0) else vehicle
    // With no vehicle given, the banner collects selectedVehicleState, so it recomposes whenever
    // the selection changes.
    val selectedVehicle =
        if (previewVehicle != null) previewVehicle else {
            val vehiclePickerViewModel: VehiclePickerViewModel by localDI().instance()
            vehiclePickerViewModel.selectedVehicleState.collectAsState().value
        }
    Column(modifier = Modifier) {
        // A null selection renders as empty text rather than hiding the banner.
        AnimatedState(selectedVehicle) { vehicle ->
            Text(text = vehicle?.displayName().orEmpty())
        }
    }
}
