/*
 * Handles an update mileage push by moving the main screen to the maintenance page and then
 * opening the mileage update screen. That screen gets a request wrapping the chosen vehicle keys,
 * and the Moshi instance is passed on to getIntent.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin
import com.squareup.moshi.Moshi

class UpdateMileageNotificationHandler(
  private val selectedVehicleStore: SelectedVehicleStore,
  private val moshi: Moshi,
  private val vehicleRepository: VehicleRepository,
) : NotificationHandler() {

  override val typeHandled: PushNotification.Type
    get() = PushNotification.Type.UPDATE_MILEAGE

  override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
    activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    // Keys come from the VIN's user vehicle first, then from the selected keys. When both are
    // null, the early return skips the launch, but the scroll has already run.
    val vehicleKeys = push.vin?.let {
      vehicleRepository.getUserVehicleByVin(it)?.toSelectedVehicleKeys()
    } ?: selectedVehicleStore.getCurrentSelectedKeys() ?: return
    val request = MileageUpdateActivity.MileageUpdateRequest(vehicleKeys)
    activity.startActivity(
      MileageUpdateActivity.getIntent(activity, request, moshi)
    )
  }
}
