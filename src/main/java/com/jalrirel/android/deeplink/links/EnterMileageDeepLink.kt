/*
 * Handles the "enter_mileage" deep link by resolving the selected vehicle from the main activity.
 * It then opens the mileage update UI for that vehicle's VIN with the recalibrate prompt type.
 */
package com.jalrirel.android.deeplink.links

import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.vehicle.VehicleRepository

class EnterMileageDeepLink(
    private val vehicleRepo: VehicleRepository,
    private val mileageUpdateUI: MileageUpdateUI
) : SimplePathCheckDeepLink("enter_mileage") {

    override fun getEngagementName(): String = "enter_mileage"

    override suspend fun launch(activity: MainActivity, data: Map<String, Any>) {
        // Without a resolvable vehicle there is no VIN to update, so the link returns without
        // showing anything.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        // Every link opened this way uses the RECALIBRATE prompt type, and the link data is not
        // read.
        val request = MileageUpdateDialogFragment.MileageUpdateRequest(
            vin = vehicle.vin,
            promptType = MileageEngagementService.MileageUpdatePromptType.RECALIBRATE
        )
        mileageUpdateUI.launch(activity, request)
    }

}
