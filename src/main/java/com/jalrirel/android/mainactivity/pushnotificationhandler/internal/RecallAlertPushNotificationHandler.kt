/*
 * Handles a recall-alert push by making the push's vehicle the selected one, then opening the
 * active recalls screen.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin

internal class RecallAlertPushNotificationHandler(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepository: VehicleRepository,
) : NotificationHandler() {

    override val typeHandled = PushNotification.Type.RECALL_ALERT

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // The VIN comes from the push, or else from the stored selection; with neither, nothing is
        // launched.
        val vin = push.vin ?: selectedVehicleStore.getSelectedVin() ?: return
        // If the repository has no vehicle for the VIN, the selection is left unchanged, but the
        // recalls screen still opens.
        vehicleRepository.getUserVehicleByVin(vin)?.let(selectedVehicleStore::reportSelectedVehicle)
        ActiveRecallsActivity.launch(activity)
    }
}
