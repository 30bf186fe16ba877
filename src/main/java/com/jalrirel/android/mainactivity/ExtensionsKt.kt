/*
 * Runs the two VIN-based vehicle flows from the main activity. Each flow logs a vehicle-creation
 * view to Mixpanel, then suspends on a VIN UI shown through the activity, its launcher and Moshi.
 * Only the creation flow acts on a returned vehicle: it logs the add events and reports the
 * vehicle as selected. The edit flow hands back the UI's result without tracking or selecting it.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.extensions.addedAVehicle
import com.jalrirel.android.extensions.viewedVehicleCreation
import com.jalrirel.android.mainactivity.internal.trackAddedVehicleManually
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.showVinDetailsSelectUI
import com.jalrirel.android.vehicleui.showVinEntryUI

suspend fun MainActivityInterface.runChangeVinDetailsFlow(
    existing: Vehicle,
    mixpanel: Mixpanel,
): Vehicle? {
    // The edit flow always uses the vehicle-menu edit mode, so the view event and the UI get the
    // same mode.
    val lookupMode = VINLookupMode.VEHICLE_MENU_EDIT

    mixpanel.viewedVehicleCreation(lookupMode)
    return showVinDetailsSelectUI(
            this.activity,
            this.activityLauncher,
            existing,
            this.moshi,
            lookupMode
        )
}

suspend fun MainActivityInterface.runCreateVehicleFromVinEntryFlow(vinLookupMode: VINLookupMode): Vehicle? {
    this.mixpanel.viewedVehicleCreation(vinLookupMode)
    val createdVehicle =
        showVinEntryUI(this.activity, this.activityLauncher, this.moshi, vinLookupMode)
    // A null result skips all add tracking and leaves the selected vehicle store untouched.
    return if (createdVehicle != null) {
        this.mixpanel.addedAVehicle(
            createdVehicle.vin,
            createdVehicle.makeName,
            createdVehicle.modelName,
            createdVehicle.year
        )
        this.mixpanel.trackAddedVehicleManually(createdVehicle)
        // The vehicle is reported as selected only after both add events are logged.
        this.selectedVehicleStore.reportSelectedVehicle(createdVehicle)
        createdVehicle
    } else {
        null
    }
}
