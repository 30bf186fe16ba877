/*
 * Shows a vehicle selection dialog and suspends the caller until the dialog reports a choice.
 * showVehicleSelectPrompt builds a new dialog with this helper as its parentListener, shows it,
 * then awaits respondedToSelectVehicleDialog. When the dialog calls selectedVehicleFromDialog,
 * that trigger fires with the vehicle, which resumes the waiting caller.
 */
package com.jalrirel.android.vehicleselect.helper

import android.app.Activity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.vehicle.vehicleselect.SelectVehicleDialogFragment
import com.jalrirel.android.vehicleapi.models.Vehicle

class DefaultSelectVehicleHelper(
        activity: Activity
) : ActivityScopedService(activity), SelectVehicleHelper, SelectVehicleDialogFragment.SelectVehicleDialogFragmentParent {

    // Registered with this owner's process tracker on first access
    val respondedToSelectVehicleDialog: Triggerable<Optional<Vehicle>> by lazy {
        val trigger = BaseTrigger.Trigger1<Optional<Vehicle>>()
        addTrigger(processTracker, trigger)
        trigger
    }

    //SelectVehicleHelper
    override suspend fun showVehicleSelectPrompt(): Vehicle? {
        // A new fragment is created on each read of dialogFragment, so every prompt gets its own
        // listener wiring.
        val selectVehicleDialogFragment = dialogFragment
        selectVehicleDialogFragment.show(awaitFragmentManager(), dialogTag)
        // The value is unwrapped from the Optional the trigger carries, which is why the method
        // can return null.
        return respondedToSelectVehicleDialog.await().optionalValue
    }

    //SelectVehicleDialogFragmentParent
    override fun selectedVehicleFromDialog(vehicle: Vehicle) {
        trigger(respondedToSelectVehicleDialog, Optional.of(vehicle))
    }

    /**
     * The tag is the fixed class name, so every dialog shown by this helper uses the same tag.
     */
    val dialogTag: String
        get() = DefaultSelectVehicleHelper::class.java.name

    val dialogFragment: SelectVehicleDialogFragment
        get() {
            val dialog = SelectVehicleDialogFragment.newInstance()
            dialog.parentListener = this
            return dialog
        }
}
