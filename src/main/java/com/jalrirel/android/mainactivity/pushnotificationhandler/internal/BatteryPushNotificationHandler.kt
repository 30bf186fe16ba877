/*
 * Handles BATTERY_HEALTH pushes by scrolling the main screen to the maintenance page and then
 * opening the battery screen for the currently selected vehicle.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.batterypage.BatteryActivity
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys

class BatteryPushNotificationHandler(
    private val selectedVehicleStore: SelectedVehicleStore,
) : NotificationHandler() {
    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
        // With no selected vehicle keys the handler stops here. Because the scroll runs first, the
        // user still lands on the maintenance page even though no battery screen opens.
        val selected = selectedVehicleStore.getCurrentSelectedKeys() ?: return
        BatteryActivity.launch(activity, selected)
    }

    override val typeHandled: PushNotification.Type
        get() = PushNotification.Type.BATTERY_HEALTH
}
