/*
 * Implements a CarTalkListItem whose click resolves a vehicle, then a sensor, then launches the
 * live data screen. onClicked reads the stored selected vehicle or falls back to a selection UI,
 * asks the scan client for a sensor in range, and builds a launch intent from the vehicle's VIN
 * and that sensor, handing the injected Moshi to getLaunchIntent. Any step that yields null ends
 * the click without launching anything.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import androidx.annotation.StringRes
import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.cartalk.internal.CarTalkListItem
import com.jalrirel.android.livegauges.livedata.LiveDataActivity
import com.jalrirel.android.livegauges.livedata.LiveDataInput
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.showSelectRegisteredVehicleUI
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

/**
 * List item that launches [LiveDataActivity].
 */
internal class LiveDataItem(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepo: VehicleRepository,
    private val scanClient: VehicleScanClient,
    private val moshi: Moshi,
) : CarTalkListItem {

    override val titleRes: Int
        @StringRes get() = R.string.blog_live_data_gauges_title

    override val engagementName: String get() = "live data"

    override suspend fun onClicked(activity: CarTalkActivity) {
        // Fall back to asking the user for a vehicle when none is selected
        val vehicle =
            selectedVehicleStore.loadSelectedVehicle(vehicleRepo)
                ?: showSelectRegisteredVehicleUI(activity)?.vehicleIfAvailable()
                ?: return

        // Reached only once a vehicle exists; a null result or a null sensor returns early, so the
        // activity never launches without both.
        val selectedSensor = scanClient.resolveSensorInRange(
            activity,
            activity.activityLauncher
        )?.sensor ?: return

        activity.activityLauncher.launch(
            LiveDataActivity.getLaunchIntent(
                activity,
                moshi,
                LiveDataInput(vehicle.vin, selectedSensor),
            )
        )
    }

    /**
     * Any response subtype other than VehicleSelected maps to null, which leads to the early
     * return in onClicked.
     */
    private fun SelectRegisteredVehicleResponse.vehicleIfAvailable() =
        (this as? SelectRegisteredVehicleResponse.VehicleSelected)?.vehicle
}
