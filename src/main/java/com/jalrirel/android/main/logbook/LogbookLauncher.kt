/*
 * Opens the logbook screen for one vehicle. start() runs inside a processTracker launch, resolves
 * a VIN, falling back to a vehicle selection prompt, then starts LogbookActivity with that VIN.
 */
package com.jalrirel.android.main.logbook

import android.app.Activity
import android.content.Context
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.main.logbook.ui.LogbookActivity
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

interface LogbookLauncher {
    fun start()

    class Impl(
        activity: Activity,
        private val selectedVehicle: SelectedVehicle,
        private val selectVehicleHelper: SelectVehicleHelper
    ) : ActivityScopedService(activity),
        LogbookLauncher {

        fun goToLogbook(context: Context, vin: String) {
            context.startActivity(
                LogbookActivity.getLaunchIntent(context, vin)
            )
        }

        override fun start() {
            processTracker.launch {
                // When no VIN is selected and the prompt yields no vehicle, the launch ends here
                // and nothing is opened.
                val vin = getVin() ?: return@launch

                goToLogbook(awaitContext(), vin)
            }
        }

        // The selected VIN wins, and the prompt is shown only when it is null.
        suspend fun getVin(): String? {
            return selectedVehicle.selectedVin ?: selectVehicleHelper.showVehicleSelectPrompt()?.vin
        }
    }
}
