/*
 * Collector that writes each emitted vehicle's short display name into the activity's toolbar
 * title.
 */
package com.jalrirel.android.main

import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.shortDisplayName
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleTitleCollector(private val activity: MainActivity) : FlowCollector<Vehicle?> {
    override suspend fun emit(value: Vehicle?) {
        // A null vehicle also goes to shortDisplayName, which sets the title when no vehicle is
        // selected.
        activity.binding.toolbar.title = value.shortDisplayName(activity)
    }
}
