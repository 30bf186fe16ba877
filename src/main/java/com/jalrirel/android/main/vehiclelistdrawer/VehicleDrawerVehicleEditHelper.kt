/*
 * Runs the vehicle drawer's add and edit flows: adding posts a pull-cancel message on the message
 * bus and then hands off to the vehicle management UI. Editing shows an options dialog and
 * suspends until the dialog's listener fires a trigger with the chosen option. Depending on that
 * option, the vehicle is re-fetched by VIN, deleted from the repository, or has its VIN copied to
 * the clipboard.
 */
package com.jalrirel.android.main.vehiclelistdrawer

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.vehiclelistdrawer.EditVehicleOptionsDialog.OptionSelectedListener
import com.jalrirel.android.main.vehiclelistdrawer.EditVehicleOptionsDialog.VehicleEditOption
import com.jalrirel.android.mainpull.CancelPullMessage
import com.jalrirel.android.mainpull.DeduceVehicleVinDetailsUtil
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.utils.AndroidClipboardUtil
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

interface VehicleDrawerVehicleEditHelper {

    /**
     * Launches the flow for adding a vehicle.
     */
    suspend fun launchAddVehicleFlow()

    /**
     * Launches the flow for editing a vehicle. This prompts the user with a dialog to select
     * updating or deleting the vehicle, or copying its VIN to the clipboard.
     *
     * @param vehicle the vehicle to edit.
     */
    suspend fun launchEditVehicleFlow(vehicle: Vehicle)

    /**
     * Activity-scoped, so the dialog, trigger and context lookups belong to the hosting activity.
     */
    class Impl(
        activity: BaseActivity,
        private val vinDetailsUtil: DeduceVehicleVinDetailsUtil,
        private val vehicleRepository: VehicleRepository,
        private val vehicleManagementUI: VehicleManagementUI,
        private val messageBus: MessageBus
    ) : ActivityScopedService(activity), VehicleDrawerVehicleEditHelper {

        /* EDIT VEHICLE OPTIONS */

        private val editVehicleOptionsDialog by lazy {
            // Created once on first access, so every edit flow in this service reuses the same
            // dialog and its single listener.
            EditVehicleOptionsDialog().apply {
                // The listener only forwards the selection into the trigger; launchEditVehicleFlow
                // reads it from there.
                addOptionSelectedListener(object: OptionSelectedListener {
                    override fun respondedToEditVehicleOption(option: EditVehicleOptionsDialog.VehicleEditOption) {
                        trigger(respondedToEditOptions, option)
                    }
                })
            }
        }

        // Registered with processTracker through addTrigger on first access, whether that comes
        // from the listener or from await.
        private val respondedToEditOptions: Triggerable<EditVehicleOptionsDialog.VehicleEditOption> by lazy {
            BaseTrigger.Trigger1<EditVehicleOptionsDialog.VehicleEditOption>().also {
                addTrigger(processTracker, it)
            }
        }

        /* VEHICLE EDIT OPTIONS */

        private suspend fun attemptDeleteVehicle(vehicle: Vehicle) {
            vehicleRepository.deleteVehicle(vehicle.vehicleId)
        }

        private suspend fun attemptUpdateVehicleDetails(vehicle: Vehicle) {
            // A null result from the VIN lookup is treated as a network failure and shows the
            // error dialog; a non-null result needs nothing further here.
            vinDetailsUtil.updateVinDetailsForVehicle(vehicle) ?: showNetworkErrorDialog()
        }

        // Each read returns the CancelPullMessage object itself.
        private val cancelPullMessage get() = CancelPullMessage

        /* OTHER TOOLS */

        private suspend fun showNetworkErrorDialog() {
            // The OK button has no listener, so it only dismisses the dialog, and back or outside
            // taps also dismiss it.
            AlertDialog.Builder(awaitContext())
                .setMessage(R.string.network_error_message)
                .setTitle(R.string.network_issue_title)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .create()
                .show()
        }

        /* OPEN VEHICLE EDIT FLOW */

        override suspend fun launchAddVehicleFlow() {
            // Posted before the add-vehicle options dialog opens.
            messageBus.post(cancelPullMessage)
            // The cast throws ClassCastException if the scoped activity is not a MainActivity.
            vehicleManagementUI.createVehicleFromOptionsDialog(awaitActivity() as MainActivity)
        }

        override suspend fun launchEditVehicleFlow(vehicle: Vehicle) {
            editVehicleOptionsDialog.show(awaitContext())

            // Suspends until the user picks an option. Only UPDATE, DELETE and CLIPBOARD_COPY_VIN
            // have effects; any other option ends the flow.
            when (respondedToEditOptions.await()) {
                VehicleEditOption.UPDATE -> {
                    attemptUpdateVehicleDetails(vehicle)
                }
                VehicleEditOption.DELETE -> {
                    attemptDeleteVehicle(vehicle)
                }
                VehicleEditOption.CLIPBOARD_COPY_VIN -> {
                    AndroidClipboardUtil.copyStringToClipboard(awaitContext(), vehicle.vin)
                    // The toast uses the application context, while the clipboard copy above uses
                    // the awaited context directly.
                    Toast.makeText(
                        awaitContext().applicationContext,
                        R.string.vehicle_list_drawer_copy_vin_toast,
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                    // do nothing.
                }
            }
        }
    }
}
