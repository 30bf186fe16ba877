/*
 * Suspending contract for showing vehicle selection on an activity, which resumes with either the
 * chosen vehicle or a request to create one.
 */
package com.jalrirel.android.selectvehicle

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.vehicle.Vehicle

interface SelectVehicleUI {

  suspend fun show(activity: AppCompatActivity): VehicleSelectResponse

  sealed class VehicleSelectResponse {
    object CreateVehicle : VehicleSelectResponse()
    class VehicleSelected(val vehicle: Vehicle) : VehicleSelectResponse()
  }
}
