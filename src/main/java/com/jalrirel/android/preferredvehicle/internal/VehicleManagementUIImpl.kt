package com.jalrirel.android.preferredvehicle.internal

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.selectvehicle.SelectVehicleUI
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

class VehicleManagementUIImpl(
    private val session: Session,
    private val selectedVehicle: SelectedVehicle,
    private val selectVehicleUI: SelectVehicleUI,
    private val createVehicleFromVinEntryUI: CreateVehicleFromVinEntryUI,
    private val createVehicleOptionsDialog: CreateVehicleWithOptionsDialogUI,
    private val repo: VehicleRepository
): VehicleManagementUI {
    /**
     * An already selected vehicle is returned at once, with no dialog shown.
     */
    override suspend fun resolveSelectedVehicleFromMain(mai: MainActivityInterface): Vehicle? {
        val vehicle = selectedVehicle.getSelectedVehicle()
        return vehicle ?: if (!doesUserHaveVehicles(repo)) {
            // if user has no vehicles, take them directly to the create vehicle UI
            createVehicleOptionsDialog.show(mai)
        } else {
            // if they have a vehicle but not one selected, allow them to select that vehicle or
            // create a new one

            // this method shows a dialog letting them select their vehicle,
            // if the user chooses to create a vehicle it will return Response.CreateVehicle
            // if the user cancels it will return null
            // if the user successfully selects a vehicle it will return Response.VehicleSelected
            val response = selectVehicleUI.show(mai.getActivity()) ?: return null
            when (response) {
                SelectVehicleUI.VehicleSelectResponse.CreateVehicle -> {
                    createVehicleOptionsDialog.show(mai)
                }
                is SelectVehicleUI.VehicleSelectResponse.VehicleSelected -> {
                    response.vehicle
                }
            }
        }
    }

    override suspend fun resolveSelectedVehicleFromOutsideMain(activity: BaseActivity): Vehicle? {
        val vehicle = selectedVehicle.getSelectedVehicle()
        return vehicle ?: selectOrCreateVehicle(activity)
    }

    override suspend fun createVehicleFromOptionsDialog(mai: MainActivityInterface): Vehicle? {
        return createVehicleOptionsDialog.show(mai)
    }

    /**
     * This always shows the selection dialog, even when a vehicle is already selected or the user
     * has none. It returns null if the user cancels.
     */
    override suspend fun selectOrCreateVehicle(activity: BaseActivity): Vehicle? {
        val response = selectVehicleUI.show(activity) ?: return null
        return when (response) {
            SelectVehicleUI.VehicleSelectResponse.CreateVehicle -> {
                // Here "create" goes to VIN entry rather than the options dialog, because the
                // options dialog needs a MainActivityInterface and only a BaseActivity is
                // available.
                createVehicleFromVinEntryUI.show(activity)
            }
            is SelectVehicleUI.VehicleSelectResponse.VehicleSelected -> {
                response.vehicle
            }
        }
    }

    private suspend fun doesUserHaveVehicles(repository: VehicleRepository): Boolean {
        // A failed fetch leaves the payload null, and comparing with true turns that into false.
        // So a repository error is treated as having no vehicles, and the user is sent to the
        // create dialog.
        return repository.getVehiclesForUser(getUserId()).payloadIfSuccessful?.isNotEmpty() == true
    }

    private fun getUserId(): Int {
        return session.userId
    }
}
