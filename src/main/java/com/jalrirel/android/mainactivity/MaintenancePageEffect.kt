/*
 * Runs a side effect keyed on the lifecycle event, so each new event restarts it. Only ON_RESUME
 * does work: it tracks the page view, then reloads four data sets for the selected vehicle, or
 * marks that there are none.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.vehicle.VehicleKeys

/**
 * On resume of the "Maintenance" tab, reports the page view and reloads the
 * selected vehicle's tires, battery, wipers and maintenance data.
 */
@Composable
fun MaintenancePageEffect(
    lifecycleEvent: Lifecycle.Event,
    activity: MainActivity,
    selectedKeys: State<VehicleKeys?>,
) {
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            activity.mixpanel.trackViewedPage(NavigationItem.MAINTENANCE.engagementName)
            // The key is read at resume time, and a vehicle change alone does not rerun this block
            // because only the event is a key.
            val keys = selectedKeys.value
            if (keys != null) {
                activity.tiresBatteryWipersViewModel.loadTires(keys, true)
                activity.tiresBatteryWipersViewModel.loadBattery(keys, true)
                activity.tiresBatteryWipersViewModel.loadWipers(keys, true)
                activity.maintenanceViewModel.vehicleSelected(keys, true)
            } else {
                activity.tiresBatteryWipersViewModel.setNoVehicles()
            }
        }
    }
}
