/*
 * Shows a dialog with three ways to add a vehicle and reports the user's choice, or a
 * cancellation, to a single registered listener. Register the listener with
 * addOptionSelectedListener before any button is tapped; show itself never reads it, so a missing
 * listener only throws IllegalStateException when a button is tapped or the dialog is cancelled.
 */
package com.jalrirel.android.main.vehiclelistdrawer.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import com.jalrirel.two.R

class AddVehicleOptionsDialog {

    /**
     * Holds just one listener, so a later call to addOptionSelectedListener replaces the earlier
     * one rather than adding to it.
     */
    private var manuallySetListener: OptionSelectedListener? = null

    val listener: OptionSelectedListener
        get() = manuallySetListener ?: throw IllegalStateException("AddVehicleOptionsDialog listener not set!")

    fun addOptionSelectedListener(optionSelectedListener: OptionSelectedListener) {
        manuallySetListener = optionSelectedListener
    }

    // start: show dialog ------------------------------------------------------------------------
    fun show(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_add_vehicle_options, null, false)

        val alertDialogBuilder = AlertDialog.Builder(context)
        val newSensorButton: Button = contentView.findViewById(R.id.new_sensor_button)
        val existingSensorButton: Button = contentView.findViewById(R.id.existing_sensor_button)
        val noSensorButton: Button = contentView.findViewById(R.id.no_sensor_button)
        // The cancel listener runs on back press or an outside tap, not on the dismiss calls
        // below, so a button tap reports one option and never also CANCELLED.
        val alertDialog = alertDialogBuilder
                .setOnCancelListener {
                    listener.respondedToAddVehicleOptionDialog(VehicleAddOption.CANCELLED)
                }
                .setView(contentView).create()

        // Each button reports its option first and then dismisses the dialog, so the listener runs
        // while the dialog is still showing.
        newSensorButton.setOnClickListener {
            listener.respondedToAddVehicleOptionDialog(VehicleAddOption.NEW_SENSOR)
            alertDialog.dismiss()
        }
        existingSensorButton.setOnClickListener {
            listener.respondedToAddVehicleOptionDialog(VehicleAddOption.EXISTING_SENSOR)
            alertDialog.dismiss()
        }
        noSensorButton.setOnClickListener {
            listener.respondedToAddVehicleOptionDialog(VehicleAddOption.WITHOUT_SENSOR)
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    // end: show dialog --------------------------------------------------------------------------
    // start: expected types ---------------------------------------------------------------------
    interface OptionSelectedListener {
        fun respondedToAddVehicleOptionDialog(addVehicleOption: VehicleAddOption)
    }

    enum class VehicleAddOption {
        NEW_SENSOR,
        EXISTING_SENSOR,
        WITHOUT_SENSOR,
        CANCELLED
    }
    // end: expected types -----------------------------------------------------------------------
}
