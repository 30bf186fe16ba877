/*
 * Opens the vehicle value screen for the selected vehicle when a vehicle value push is handled.
 * onReceived reads the vehicle id from the injected SelectedVehicleStore and passes it, with the
 * activity, to VehicleValueActivity.launch.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotifications.NotificationHandler
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehiclevalue.VehicleValueActivity

class VehicleValuePushNotificationHandler(
    private val selectedVehicle: SelectedVehicleStore
) : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, type: PushNotification.Type) {
        // With no selected vehicle it returns without opening anything, as there is no id to pass.
        val vehicleId = selectedVehicle.getSelectedVehicleId() ?: return

        VehicleValueActivity.launch(
            activity,
            vehicleId
        )
    }

    override fun getTypesHandled() = listOf(
        PushNotification.Type.MIXPANEL_VEHICLE_VALUE
    )
}
