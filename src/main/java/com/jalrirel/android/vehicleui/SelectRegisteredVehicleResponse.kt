/*
 * Models the two outcomes the vehicle-selection dialog can report: a chosen Vehicle, or a request
 * to create a new one.
 */
package com.jalrirel.android.vehicleui

import com.jalrirel.android.vehicle.Vehicle

/**
 * Possible responses for [SelectRegisteredVehicleDialogFragment]
 */
sealed class SelectRegisteredVehicleResponse {
    class VehicleSelected(val vehicle: Vehicle): SelectRegisteredVehicleResponse()
    object CreateVehicle: SelectRegisteredVehicleResponse()
}
