/*
 * Deep link that opens the RenlaNex launcher for the selected vehicle, checking premium access
 * directly through AppBilling instead of through the ChecksPremiumStatus helper.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.vehicle.VehicleRepository

class RenlaNexDeepLink(
    private val renlaNexLauncher: RenlaNexLauncher,
    private val vehicleRepo: VehicleRepository,
    private val billing: AppBilling,
) : SimplePathCheckDeepLink("incident_report") {
    override suspend fun launch(activity: MainActivity, data: Map<String, Any?>) {
        // Premium access is checked before the vehicle is resolved, so a user without premium
        // exits without touching the vehicle repository.
        if (!billing.getUserPremiumStatus().hasPremiumAccess) return
        val selectedVehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        renlaNexLauncher.launch(activity, selectedVehicle.vehicleId)
    }

    /**
     * The engagement name equals the matched path, incident_report.
     */
    override fun getEngagementName(): String = path
}
