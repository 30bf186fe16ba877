/*
 * A footer button binding that opens FindMechanicActivity for one vehicle and the given EntryFlow,
 * starting it through the result launcher. The vehicle comes from the selected-vehicle store when
 * one can be loaded, and otherwise from a vehicle picker shown to the user.
 */
package com.jalrirel.android.commonfooter

import android.content.Intent
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.showSelectRegisteredVehicleUI
import com.jalrirel.two.R

/**
 * Binding for find mechanic eligible flows
 */
class FindMechanicBinding(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepo: VehicleRepository,
    private val flow: EntryFlow
) : FooterButtonBinding {
    override suspend fun onClicked(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        // If no vehicle is stored and the picker returns null or anything other than a selection,
        // the click ends here without launching anything.
        val vehicle = (selectedVehicleStore.loadSelectedVehicle(vehicleRepo)
            ?: activity.showSelectRegisteredVehicleUI()?.vehicleIfAvailable())
            ?: return
        // The screen is started through the launcher, but this method does not read its result.
        launcher.launch(
            FindMechanicActivity.getLaunchIntent(
                activity = activity,
                vehicleId = vehicle.vehicleId,
                entryFlow = flow
            )
        )
    }

    /**
     * The safe cast turns every response other than VehicleSelected into null.
     */
    private fun SelectRegisteredVehicleResponse.vehicleIfAvailable(): Vehicle? {
        return (this as? SelectRegisteredVehicleResponse.VehicleSelected)?.vehicle
    }

    override fun bindTitle(button: Button) {
        button.setText(R.string.find_mechanic_activity_title)
    }
}
