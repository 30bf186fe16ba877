package com.jalrirel.android.renlanex

import android.app.Activity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

/**
 * A client for launching the Incident History Report.
 *
 * Before the report can be launched, the vehicle id of the current vehicle is needed. It can be
 * obtained with or without vehicle select.
 *
 * This class waits for the vehicle of the current vehicle before launching the report. If no
 * vehicle has been selected yet, the user may be prompted to choose their vehicle.
 */
class RenlaNexClient internal constructor(
  activity: Activity,
  private val renlaNex: RenlaNexReport,
  private val selectedVehicle: SelectedVehicle,
  private val selectVehicleHelper: SelectVehicleHelper
) : ActivityScopedService(activity) {

  /**
   * Returns the currently selected vehicle without prompting the user.
   */
  suspend fun getVehicleNoUI(): Vehicle? =
    selectedVehicle.getSelectedVehicle()

  /**
   * Returns the currently selected vehicle, or prompts the user to select their vehicle if one
   * has not already been selected.
   */
  suspend fun getVehicleWithUI(): Vehicle? =
    selectedVehicle.getSelectedVehicle() ?:
      selectVehicleHelper.showVehicleSelectPrompt()

  /**
   * Launches the Incident History Report for the selected vehicle. If no vehicle has been
   * selected, the user will be prompted to select their vehicle.
   */
  fun launchWithVehicleSelectIfNeeded() {
    // The vehicle lookup may wait on the user's choice in the select prompt, so the whole flow
    // runs in a coroutine.
    processTracker.launch {
      // If neither the current selection nor the prompt yields a vehicle, the flow ends without
      // launching.
      val vehicle = getVehicleWithUI() ?: return@launch
      // The context is awaited only once the vehicle is known, so it is taken after any prompt has
      // finished.
      val context = awaitContext()
      renlaNex.launch(context, vehicle.vehicleId)
    }
  }

  /**
   * Launches the Incident History Report for the selected vehicle without any UI interactions.
   * If no vehicle has been selected, nothing is launched.
   */
  fun launchWithoutVehicleSelect() {
    processTracker.launch {
      // With no selected vehicle this returns silently, and the user is never prompted.
      val vehicle = getVehicleNoUI() ?: return@launch
      val context = awaitContext()
      renlaNex.launch(context, vehicle.vehicleId)
    }
  }
}
