/*
 * Feeds the selected vehicle flow into VehicleTitleCollector so the toolbar title follows the
 * selection, suspending for as long as collection runs.
 */
package com.jalrirel.android.main

import com.jalrirel.android.selectedvehiclestore.selectedVehicleFlow

internal suspend fun MainActivity.collectSelectedVehicleTitle() {
    selectedVehicleStore.selectedVehicleFlow(vehicleRepo).collect(VehicleTitleCollector(this))
}
