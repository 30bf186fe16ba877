/*
 * Opens the find-mechanic screen in a coroutine on the activity-scoped processTracker. It uses the
 * selected vehicle, or else asks the user to pick one. Only then does it wait for a context and
 * start FindMechanicActivity with that vehicle's id and the entry flow.
 */
package com.jalrirel.android.findmechanic

import android.app.Activity
import com.jalrirel.android.findmechanic.ui.FindMechanicActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

interface FindMechanicLauncher {
  fun launchFindMechanic(flow: FindMechanicEngagement.EntryFlow)

  class Impl(
    activity: Activity,
    private val selectedVehicle: SelectedVehicle,
    private val selectVehicleHelper: SelectVehicleHelper
  ) : ActivityScopedService(activity), FindMechanicLauncher {
    override fun launchFindMechanic(entryFlow: FindMechanicEngagement.EntryFlow) {
      processTracker.launch {
        // When no vehicle is selected and the prompt yields none, the launch ends without opening
        // anything.
        val vehicle = selectedVehicle.getSelectedVehicle() ?: selectVehicleHelper.showVehicleSelectPrompt() ?: return@launch
        val context = awaitContext()
        FindMechanicActivity.start(context, vehicle.vehicleId, entryFlow)
      }
    }
  }
}
