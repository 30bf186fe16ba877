/*
 * A premium home entry for the issue forecast feature. It reports its premium feature, title and
 * icon. When chosen, it resolves the selected vehicle from the main activity and then starts the
 * forecast presenter for that vehicle.
 */
package com.jalrirel.android.premiumhome.internal.homeitems

import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R

class IssueForecast(
    private val launcher: IssueForecastPresenter,
    private val vehicleRepo: VehicleRepository
) : PremiumHomeItem {
    override val premiumFeature: PremiumFeature
        get() = PremiumFeature.ISSUE_FORECAST

    override suspend fun goToFeature(activity: MainActivity) {
        // If no selected vehicle can be resolved, the method returns quietly and nothing is
        // started.
        val vehicle = activity.resolveSelectedVehicleFromMain(
            vehicleRepo
        ) ?: return
        // The presenter gets the activity, that activity's launcher and the whole resolved
        // vehicle.
        launcher.start(
            activity,
            activity.activityLauncher,
            vehicle
        )
    }

    override val title: AndroidString
        get() = AndroidString.resourceId(R.string.issue_forecast_title)
    override val androidImage: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.footer_icon_issue_forecast)
}
