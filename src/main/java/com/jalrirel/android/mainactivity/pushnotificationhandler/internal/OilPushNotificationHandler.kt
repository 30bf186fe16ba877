/*
 * Handles an oil-health push by showing the maintenance page and then opening the oil screen for
 * one vehicle. The vehicle comes from the push's VIN when the repository knows it; otherwise it
 * comes from the currently selected vehicle.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.oilpage.OilActivity
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin

internal class OilPushNotificationHandler(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepository: VehicleRepository,
) : NotificationHandler() {

    override val typeHandled = PushNotification.Type.OIL_HEALTH

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // The scroll happens first, so the maintenance page is shown even when no vehicle can be
        // resolved and no oil screen is launched.
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
        val vin = push.vin
        if (vin != null) {
            val vehicle = vehicleRepository.getUserVehicleByVin(vin)
            val keys = vehicle?.toSelectedVehicleKeys()
            if (keys != null) {
                OilActivity.launch(activity, keys)
                // Returning here stops the fallback below from launching a second oil screen for
                // the selected vehicle.
                return
            }
        }
        // Fall back to the currently selected vehicle
        val lastVehicleKeys = selectedVehicleStore.getCurrentSelectedKeys() ?: return
        OilActivity.launch(activity, lastVehicleKeys)
    }
}
