/*
 * Handles a vehicle value push by opening the vehicle value screen for one vehicle id, without
 * scrolling the main screen first.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin
import com.jalrirel.android.vehiclevalue.VehicleValueActivity

class VehicleValuePushNotificationHandler(
  private val selectedVehicleStore: SelectedVehicleStore,
  private val vehicleRepository: VehicleRepository,
) : NotificationHandler() {

  override val typeHandled: PushNotification.Type
    get() = PushNotification.Type.VEHICLE_VALUE

  override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
    // The id is the VIN's user vehicle id when the VIN is present and matched, otherwise the
    // store's selected id. With neither, the handler returns and nothing launches.
    val vehicleId = push.vin
      ?.let { vehicleRepository.getUserVehicleByVin(it)?.vehicleId }
      ?: selectedVehicleStore.getSelectedVehicleId()
      ?: return
    VehicleValueActivity.launch(activity, vehicleId)
  }
}
