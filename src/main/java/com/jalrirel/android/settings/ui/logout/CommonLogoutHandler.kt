/*
 * Logs out by notifying the session client and then clearing the selected vehicle store,
 * suspending on each in that order.
 */
package com.jalrirel.android.settings.ui.logout

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.SessionClient

class CommonLogoutHandler(
    private val sessionClient: SessionClient,
    private val selectedVehicleStore: SelectedVehicleStore
) : LogoutHandler {

    override suspend fun onLogout() {
        sessionClient.onLogout()
        selectedVehicleStore.clear()
    }
}
