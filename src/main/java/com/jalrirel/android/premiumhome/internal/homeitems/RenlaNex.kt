/*
 * A premium home entry that reports the incident history feature with its own title and icon. When
 * chosen, it resolves the selected vehicle from the main activity and hands only that vehicle's id
 * to the launcher.
 */
package com.jalrirel.android.premiumhome.internal.homeitems

import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R

class RenlaNex(
    private val launcher: RenlaNexLauncher,
    private val vehicleRepo: VehicleRepository
) : PremiumHomeItem {
    /**
     * The reported feature is INCIDENT_HISTORY, matching the incident history title string used
     * below.
     */
    override val premiumFeature: PremiumFeature
        get() = PremiumFeature.INCIDENT_HISTORY

    override suspend fun goToFeature(activity: MainActivity) {
        // Returns without launching anything when no selected vehicle resolves.
        val vehicle = activity.resolveSelectedVehicleFromMain(
            vehicleRepo
        ) ?: return
        launcher.launch(activity, vehicle.vehicleId)
    }

    override val title: AndroidString
        get() = AndroidString.resourceId(R.string.incident_history_title)
    override val androidImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.condition_tab_icon_facts)
}
