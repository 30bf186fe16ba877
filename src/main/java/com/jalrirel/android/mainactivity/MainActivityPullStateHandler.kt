package com.jalrirel.android.mainactivity

import androidx.compose.runtime.State
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.vehicle.VehicleKeys

/**
 * Loads the maintenance, tires, battery and wipers data of the selected vehicle (or clears
 * them when no vehicle is selected), then stops the omni scan and the main scan unless they
 * are currently pulling.
 */
internal suspend fun handleMainActivityPullState(
    activity: MainActivity,
    selectedKeysDelegate: State<VehicleKeys?>,
    omniPullStateDelegate: State<PullState>,
    pullStateDelegate: State<PullState>
) {
    val selectedKeys = selectedKeysDelegate.value
    // With no selected vehicle, both view models are cleared instead of being left with the
    // previous vehicle's data.
    if (selectedKeys != null) {
        activity.maintenanceViewModel.vehicleSelected(selectedKeys)
        activity.tiresBatteryWipersViewModel.loadTires(selectedKeys)
        activity.tiresBatteryWipersViewModel.loadBattery(selectedKeys)
        activity.tiresBatteryWipersViewModel.loadWipers(selectedKeys)
    } else {
        activity.maintenanceViewModel.setNoVehicles()
        activity.tiresBatteryWipersViewModel.setNoVehicles()
    }

    // The omni scan and the main pull are checked on their own, so one can be stopped while the
    // other keeps pulling.
    when (omniPullStateDelegate.value) {

        // Every state except Pulling stops the scan, so only an active pull is left running.
        PullState.AwaitingScan,
            is PullState.Complete,
            is PullState.PullError -> {
            activity.omniScanViewModel.stopMainScan()
        }
        is PullState.Pulling -> Unit
    }

    when(pullStateDelegate.value) {

        PullState.AwaitingScan,
            is PullState.Complete,
            is PullState.PullError -> {
            activity.mainPullViewModel.stopMainScan(true)
        }
        is PullState.Pulling -> Unit
    }
}
