/*
 * Looks up the recent pull for whichever vehicle is currently selected. It returns null when no
 * VIN is selected, and otherwise delegates to getLatestPullIfRecent with that VIN.
 */
package com.jalrirel.android.premiumhome.internal

import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.latestpull.getLatestPullIfRecent
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin

internal fun LatestPull.loadRecentPullForSelectedVehicle(
    selectedVehicleStore: SelectedVehicleStore,
): PullEvent? {
    val selectedVin = selectedVehicleStore.getSelectedVin()
        ?: return null
    return this.getLatestPullIfRecent(vin = selectedVin)
}
