/*
 * Handles a low tire tread push by moving the main screen to the maintenance page and then opening
 * the tires screen for one vehicle. The vehicle comes from the push's VIN when the repository
 * finds a user vehicle for it. Otherwise it comes from the store's currently selected keys. If
 * neither yields keys, only the page scroll happens.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.tirespage.TiresActivity
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin

class TiresPushNotificationHandler(
  private val selectedVehicleStore: SelectedVehicleStore,
  private val vehicleRepository: VehicleRepository,
) : NotificationHandler() {

  override val typeHandled: PushNotification.Type
    get() = PushNotification.Type.LOW_TIRE_TREAD

  override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
    // The scroll runs before any lookup, so the maintenance page shows even when no tires screen
    // is launched.
    activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    // A null VIN, or a VIN with no matching user vehicle, leaves this null and sends control to
    // the selected-vehicle branch.
    val vehicleKeys: VehicleKeys? =
      push.vin?.let { vehicleRepository.getUserVehicleByVin(it) }?.toSelectedVehicleKeys()
    if (vehicleKeys != null) {
      TiresActivity.launch(activity, vehicleKeys)
    } else {
      val selectedKeys =
        selectedVehicleStore.getCurrentSelectedKeys()
      if (selectedKeys != null) {
        TiresActivity.launch(activity, selectedKeys)
      }
    }
  }
}
