/*
 * Opens the issue forecast screen from a service scoped to an activity. Inside one coroutine it
 * uses the selected vehicle or prompts for one, then fetches the predicted mileage by vehicle id.
 * It then waits for a context and an activity before building and starting the launch intent.
 */
package com.jalrirel.android.issueforecast

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

class IssueForecastPresenter internal constructor(
    activity: Activity,
    private val mileageRepository: MileageRepository,
    private val selectedVehicle: SelectedVehicle,
    private val selectVehicleHelper: SelectVehicleHelper
) : ActivityScopedService(activity) {

    fun start() {
        processTracker.launch {
            // If neither source yields a vehicle, the coroutine ends without launching anything.
            val vehicle: Vehicle = attemptGetVehicle() ?: return@launch
            val mileage: Int? = getMileageValue(vehicle)
            val context: Context = awaitContext()
            val intent: Intent = IssueForecastActivity.getLaunchIntent(context, vehicle.vin, mileage)
            val activity: Activity = awaitActivity()
            activity.startActivity(intent)
        }
    }

    private suspend fun attemptGetVehicle(): Vehicle? {
        val selectedVehicle = this.selectedVehicle.getSelectedVehicle()
        return if (selectedVehicle != null) {
            selectedVehicle
        } else {
            selectVehicleHelper.showVehicleSelectPrompt()
        }
    }

    private suspend fun getMileageValue(vehicle: Vehicle): Int? {
        val response = mileageRepository.getPredictedMileage(vehicle.vehicleId)
        val optionalValue = response.value
        // Mileage is null when the response has no value or that value's optionalValue is null.
        // The screen still opens in that case.
        return optionalValue?.optionalValue
    }
}
