/*
 * A list entry that opens the repair cost calculator for one vehicle. A click resolves the vehicle
 * the same way as the manual diagnostics entry: the stored selected vehicle first, then the
 * registered-vehicle picker. It returns without navigating when neither gives a vehicle.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.cartalk.internal.CarTalkListItem
import com.jalrirel.android.repairs.repaircostcalculator.RepairCostActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.showSelectRegisteredVehicleUI
import com.jalrirel.two.R

internal class RepairCostItem(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepo: VehicleRepository
) : CarTalkListItem {
    override val titleRes = R.string.repair_cost_calculator_name
    override val engagementName = "repair_cost"

    override suspend fun onClicked(activity: CarTalkActivity) {
        val selectedVehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepo)
            ?: activity.showSelectRegisteredVehicleUI()?.vehicleIfAvailable()
            ?: return
        // Unlike the diagnostics entry, this builds the calculator's launch intent and starts it
        // on the activity itself, passing only the vehicle id.
        activity.startActivity(RepairCostActivity.getLaunchIntent(activity, selectedVehicle.vehicleId))
    }

    private fun SelectRegisteredVehicleResponse.vehicleIfAvailable(): Vehicle? =
        (this as? SelectRegisteredVehicleResponse.VehicleSelected)?.vehicle
}
