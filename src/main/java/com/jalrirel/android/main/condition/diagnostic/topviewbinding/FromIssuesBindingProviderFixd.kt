/*
 * Picks the top view binding for a pull state: NoOpBinding without an available pull or selected
 * vehicle keys, ForIssues when the pull has issues, otherwise ForNoIssuesFixd built with the
 * selected vehicle's id and VIN.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.ForIssues
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings.NoOpBinding
import com.jalrirel.android.nodtchub.NoDtcHubLauncher
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

class FromIssuesBindingProviderFixd(
    private val noDtcHubLauncher: NoDtcHubLauncher,
    private val vehicleManagementUI: VehicleManagementUI,
    private val selectedVehicle: SelectedVehicle,
    private val abTester: AppAbTester
) : BindingProvider {

    override fun fromState(state: PullStateViewModel.State): TopViewBinding {
        val pull = state.pullIfAvailable ?: return NoOpBinding
        // Keys are checked before the issues test, so a pull with issues still gets NoOpBinding
        // when no vehicle is selected.
        val vKeys = selectedVehicle.selectedKeys ?: return NoOpBinding
        return if (pull.hasIssues) {
            ForIssues(pull)
        } else {
            ForNoIssuesFixd(noDtcHubLauncher, vehicleManagementUI, vKeys.vehicleId, vKeys.vin, abTester)
        }
    }
}
