/*
 * Handles the "recall_page" deep link by opening the active recalls screen for the vehicle
 * resolved from the main activity, but only when the application locale is US.
 */
package com.jalrirel.android.deeplink.links

import android.content.Context
import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.vehicle.VehicleRepository

class ActiveRecallsDeepLink(
    private val applicationContext: Context,
    private val vehicleRepo: VehicleRepository
) : SimplePathCheckDeepLink("recall_page") {

    /**
     * Reports the path given to the superclass as the engagement name.
     */
    override fun getEngagementName(): String = path

    override suspend fun launch(activity: MainActivity, data: Map<String, Any>) {
        if (applicationContext.locale.isUs()) {
            // If no selected vehicle can be resolved, the link does nothing.
            val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
            ActiveRecallsActivity.launch(activity, vehicle)
        }
    }
}
