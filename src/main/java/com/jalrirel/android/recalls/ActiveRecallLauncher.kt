/*
 * Opens the active recalls screen for a vehicle from blocks run through processTracker.launch.
 * Both entry points resolve a vehicle first, then obtain a context with awaitContext, then pass
 * both to startActivity. They differ only in whether the user is prompted when no vehicle is
 * selected.
 */
package com.jalrirel.android.recalls

import android.app.Activity
import android.content.Context
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.recalls.internal.ActiveRecallsActivity
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

interface ActiveRecallLauncher {
  fun start()
  fun startAndAskForVehicleIfNeeded()

  class Impl(
    activity: Activity,
    @JvmField val selectedVehicle: SelectedVehicle,
    @JvmField val selectVehicleHelper: SelectVehicleHelper
  ) : ActivityScopedService(activity), ActiveRecallLauncher {

    override fun start() {
      processTracker.launch {
        // With no selected vehicle, the block ends without opening anything.
        val vehicle = selectedVehicle.getSelectedVehicle() ?: return@launch
        val context = awaitContext()
        startActivity(vehicle, context)
      }
    }

    fun startActivity(vehicle: Vehicle, context: Context) {
      ActiveRecallsActivity.launch(context, vehicle)
    }

    override fun startAndAskForVehicleIfNeeded() {
      processTracker.launch {
        // Falls back to the vehicle select prompt. If that also yields null, nothing is launched.
        val vehicle = selectedVehicle.getSelectedVehicle()
          ?: selectVehicleHelper.showVehicleSelectPrompt()
          ?: return@launch
        val context = awaitContext()
        startActivity(vehicle, context)
      }
    }
  }
}
