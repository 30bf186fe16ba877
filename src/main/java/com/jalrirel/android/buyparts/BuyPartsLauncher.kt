package com.jalrirel.android.buyparts

import android.app.Activity
import com.jalrirel.android.buyparts.models.PartsBuyingFlow
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

/**
 * A class that manages the logic and ultimately triggers the [BuyPartsActivity] - handles vehicle
 * selection in the event the user hasn't already.
 */
class BuyPartsLauncher(
    activity: Activity,
    val selectedVehicle: SelectedVehicle,
    val selectVehicleHelper: SelectVehicleHelper
) : ActivityScopedService(activity) {
    /**
     * Uses the already selected vehicle and prompts only when none is selected; the prompt can
     * return null.
     */
    suspend fun getVehicle() = selectedVehicle.getSelectedVehicle() ?: selectVehicleHelper.showVehicleSelectPrompt()

    /** Launches the parts buying flow after getting a [Vehicle] */
    fun start(
        flow: PartsBuyingFlow,
        intervalMiles: Int?,
        issueId: Int?,
    ) {
        // Launched because getVehicle suspends, possibly while the user answers the vehicle
        // prompt.
        processTracker.launch {
            // If there is no vehicle selected, that suggests they backed out of the flow
            // after opening it
            val vehicle = getVehicle() ?: return@launch
            // Awaited only after a vehicle is chosen, so the prompt finishes before a context is
            // needed.
            val context = awaitContext()

            BuyPartsActivity.launch(
                context = context,
                vehicle = vehicle,
                flow = flow,
                intervalMiles = intervalMiles,
                diagnosisCauseId = issueId,
            )
        }
    }
}
