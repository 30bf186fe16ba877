/*
 * Opens the issue forecast screen for an ISSUE_FORECAST_UPDATE push, gated on premium access.
 * onReceived reads the user's premium status from billing. Premium users go straight to
 * goToIssueForecast. Others are shown the premium sell page for the issue-forecast feature and
 * continue only if its result says they subscribed. goToIssueForecast looks up the push's VIN
 * among the user's vehicles and reports a match to the selected-vehicle store before launching the
 * screen, so that selection is in place when the screen opens.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageForPush
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotification.Type
import com.jalrirel.android.pushnotificationapi.PushNotification.Type.ISSUE_FORECAST_UPDATE
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin
import com.squareup.moshi.Moshi

internal class IssueForecastUpdateNotificationHandler(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepository: VehicleRepository,
    private val billing: AppBilling,
    private val moshi: Moshi,
) : NotificationHandler() {
    override val typeHandled: Type get() = ISSUE_FORECAST_UPDATE

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        val premiumStatus = billing.getUserPremiumStatus()
        val activityLauncher = activity.activityLauncher

        if (premiumStatus.hasPremiumAccess) {
            goToIssueForecast(activity, push)
        } else {
            val logger = LogManager.getLogger("IssueForecastUpdateNotificationHandler")
            logger.i("Issue forecast push sent to non-premium customer")

            val sellPage = activity.getPremiumSellPageForPush(moshi, PremiumFeature.ISSUE_FORECAST)

            // Suspends until the sell page returns its result code; leaving it without subscribing
            // ends the handling with nothing launched.
            val subResultCode = activityLauncher.launch(sellPage)

            if (subResultCode.didSubscribeFromSellPage()) {
                goToIssueForecast(activity, push)
            }
        }
    }

    private suspend fun goToIssueForecast(activity: MainActivity, push: PushNotification) {
        // A null VIN, or a lookup that yields null, leaves the current vehicle selection
        // untouched, and the screen still opens either way.
        val vehicle = push.vin?.let { vin ->
            vehicleRepository.getUserVehicleByVin(vin)
        }

        if (vehicle != null) {
            selectedVehicleStore.reportSelectedVehicle(vehicle)
        }

        IssueForecastActivity.launch(activity)
    }
}
