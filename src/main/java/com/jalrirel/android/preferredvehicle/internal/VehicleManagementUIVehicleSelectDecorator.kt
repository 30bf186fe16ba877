/*
 * Decorates a VehicleManagementUI: each overridden suspend call is delegated to the wrapped
 * instance, and any non-null vehicle it returns goes through alsoSave before reaching the caller.
 * A null result is passed back as null, and nothing is reported.
 */
package com.jalrirel.android.preferredvehicle.internal

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

internal class VehicleManagementUIVehicleSelectDecorator(
    private val wrapped: VehicleManagementUI,
    private val selectedVehicle: SelectedVehicle,
) : VehicleManagementUI {
    /**
     * Reports the vehicle to selectedVehicle first, then returns that same object. If
     * reportSelectedVehicle throws, the exception propagates and the caller never receives the
     * vehicle.
     */
    private fun alsoSave(vehicle: Vehicle): Vehicle {
        selectedVehicle.reportSelectedVehicle(vehicle)
        return vehicle
    }

    override suspend fun createVehicleFromOptionsDialog(mai: MainActivityInterface): Vehicle? {
        return wrapped.createVehicleFromOptionsDialog(mai)?.let { alsoSave(it) }
    }

    override suspend fun resolveSelectedVehicleFromMain(mai: MainActivityInterface): Vehicle? {
        return wrapped.resolveSelectedVehicleFromMain(mai)?.let { alsoSave(it) }
    }

    override suspend fun resolveSelectedVehicleFromOutsideMain(activity: BaseActivity): Vehicle? {
        return wrapped.resolveSelectedVehicleFromOutsideMain(activity)?.let { alsoSave(it) }
    }

    override suspend fun selectOrCreateVehicle(activity: BaseActivity): Vehicle? {
        return wrapped.selectOrCreateVehicle(activity)?.let { alsoSave(it) }
    }
}
