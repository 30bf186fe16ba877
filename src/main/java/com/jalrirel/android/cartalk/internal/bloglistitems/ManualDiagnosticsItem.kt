/*
 * A list entry that opens the diagnostic flowchart screen for one vehicle. A click uses the stored
 * selected vehicle if one loads, otherwise asks the user to pick a registered vehicle, and
 * launches nothing when no vehicle comes back.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.cartalk.internal.CarTalkListItem
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.showSelectRegisteredVehicleUI
import com.jalrirel.two.R

internal class ManualDiagnosticsItem(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepo: VehicleRepository
) : CarTalkListItem {
    override val titleRes = R.string.car_talk_manual_diagnostics
    override val engagementName = "manual diagnostics"

    override suspend fun onClicked(activity: CarTalkActivity) {
        // The elvis chain stops at the first non-null result, so the picker appears only when the
        // store yields no vehicle.
        val selectedVehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepo)
            ?: activity.showSelectRegisteredVehicleUI()?.vehicleIfAvailable()
            ?: return
        DiagnosticFlowchartActivity.launch(activity, selectedVehicle.vehicleId)
    }

    /**
     * A null picker result, or any response other than VehicleSelected, becomes null here and
     * leads to the early return.
     */
    private fun SelectRegisteredVehicleResponse.vehicleIfAvailable(): Vehicle? =
        (this as? SelectRegisteredVehicleResponse.VehicleSelected)?.vehicle
}
