/*
 * Opens the vehicle value screen, using the currently selected vehicle when there is one and
 * otherwise asking the user to pick one.
 */
package com.jalrirel.android.vehiclevalue

import android.app.Activity
import android.content.Context
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

class VehicleValueLauncher(activity: Activity,
                           private val selectedVehicle: SelectedVehicle,
                           private val selectVehicleHelper: SelectVehicleHelper
) : ActivityScopedService(activity) {

    /**
     * The elvis operator means the prompt is shown only when getSelectedVehicle returns null.
     */
    suspend fun getVehicle() : Vehicle? = selectedVehicle.getSelectedVehicle()
            ?: selectVehicleHelper.showVehicleSelectPrompt()

    fun launchVehicleValue(context: Context) {
        processTracker.launch {
            val vehicle = getVehicle()
            // If neither source yields a vehicle, nothing is launched. The lookup can suspend, so
            // it runs inside processTracker.launch instead of this non-suspending method.
            if(vehicle != null) VehicleValueActivity.launch(context, vehicle.vehicleId)
        }
    }
}
