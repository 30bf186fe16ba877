/*
 * Handles wiper-health pushes by switching the main activity to the maintenance page, then opening
 * the wipers page once a VIN, its user vehicle and a cached session are all found.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin

internal class WipersPushNotificationHandler(
    private val vehicleRepo: VehicleRepository,
    private val sessionClient: SessionClient,
    private val selectedVehicleStore: SelectedVehicleStore,
) : NotificationHandler() {

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.WIPER_HEALTH

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // The scroll runs before any lookup, so the maintenance page still shows when a later step
        // returns early.
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
        // The push's VIN takes priority over the stored selected VIN; with neither, the handler
        // stops here.
        val vin = push.vin ?: selectedVehicleStore.getSelectedVin() ?: return
        val vehicleId = vehicleRepo.getUserVehicleByVin(vin)?.vehicleId ?: return
        val cachedSession = sessionClient.cachedSession ?: return
        activity.goToWipersPage(vin, vehicleId, cachedSession.getUserId())
    }
}
