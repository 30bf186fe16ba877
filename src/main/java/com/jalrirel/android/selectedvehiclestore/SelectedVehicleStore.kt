package com.jalrirel.android.selectedvehiclestore

import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import kotlinx.coroutines.flow.StateFlow

/**
 * Store for the currently selected vehicle.
 */
interface SelectedVehicleStore {
    /**
     * Emits the current [VehicleKeys] when a vehicle is selected, null when unselected.
     */
    val keysFlow: StateFlow<VehicleKeys?>

    /**
     * Sets the currently selected vehicle.
     */
    fun reportSelectedVehicle(vehicle: Vehicle)

    /**
     * Clears the current selection, setting it to null.
     */
    fun clear()
}
