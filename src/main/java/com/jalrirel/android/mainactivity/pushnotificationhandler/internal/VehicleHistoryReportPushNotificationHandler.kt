/*
 * Handles a vehicle history report push by putting the report behind premium access. onReceived
 * checks the billing status first. Premium users go straight to goToReport. Others see the premium
 * sell page for the incident history feature and reach the report only if that page's result shows
 * a subscription. goToReport picks the vehicle from the push's VIN, falls back to the selected
 * vehicle loaded through the store and repository, and opens it with goToRenlaNex.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageForPush
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin
import com.squareup.moshi.Moshi

class VehicleHistoryReportPushNotificationHandler(
  private val selectedVehicleStore: SelectedVehicleStore,
  private val vehicleRepository: VehicleRepository,
  private val billing: AppBilling,
  private val moshi: Moshi,
) : NotificationHandler() {

  private suspend fun attemptGetVehicle(): Vehicle? {
    return selectedVehicleStore.loadSelectedVehicle(vehicleRepository)
  }

  private suspend fun goToReport(
    activity: MainActivity,
    push: PushNotification
  ) {
    // The method returns once the VIN resolves to a user vehicle. The selected-vehicle fallback
    // below runs only for a missing VIN or an unmatched one.
    push.vin?.let {
      vehicleRepository.getUserVehicleByVin(it)
    }?.let {
      activity.goToRenlaNex(it.vehicleId)
      return
    }

    // With no selected vehicle either, nothing is opened.
    val vehicle = attemptGetVehicle() ?: return
    activity.goToRenlaNex(vehicle.vehicleId)
  }

  override val typeHandled: PushNotification.Type
    get() = PushNotification.Type.VEHICLE_HISTORY_REPORT

  override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
    val hasAccess = billing.getUserPremiumStatus().hasPremiumAccess

    val activityLauncher = activity.activityLauncher
    // Premium status is read once, before any navigation, and decides which branch runs.
    if (hasAccess) {
      goToReport(activity, push)
    } else {
      LogManager.getLogger("VehicleHistoryReportPushNotificationHandler")
        .i("Vehicle history report push sent to non-premium customer")
      val result = activityLauncher.launch(
        activity.getPremiumSellPageForPush(moshi, PremiumFeature.INCIDENT_HISTORY)
      )
      // A result without a subscription ends handling here. After a subscription, the report opens
      // the same way as for a premium user.
      if (!result.didSubscribeFromSellPage()) {
        return
      }
      goToReport(activity, push)
    }
  }
}
