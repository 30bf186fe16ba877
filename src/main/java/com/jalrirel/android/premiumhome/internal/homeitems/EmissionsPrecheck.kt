/*
 * Opens the emissions precheck for the selected vehicle's VIN through the main activity's
 * launcher. When no vehicle resolves, goToFeature returns without navigating anywhere.
 */
package com.jalrirel.android.premiumhome.internal.homeitems

import com.jalrirel.android.emissions.internal.EmissionsPrecheckActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R
import javax.inject.Inject

internal class EmissionsPrecheck @Inject constructor(private val vehicleRepo: VehicleRepository) :
    PremiumHomeItem {

    override val title: AndroidString
        get() = AndroidString.resourceId(R.string.emissions_precheck_title)

    override val androidImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.footer_icon_emissions_precheck)

    override suspend fun goToFeature(activity: MainActivity) {
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        // The launch result is not read, so the precheck activity's outcome has no effect on this
        // item.
        activity.activityLauncher.launch(
            EmissionsPrecheckActivity.getLaunchIntent(
                sourceActivity = activity,
                vin = vehicle.vin
            )
        )
    }

    override val premiumFeature: PremiumFeature
        get() = PremiumFeature.EMISSIONS_PRECHECK

}
