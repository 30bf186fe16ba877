/*
 * Shows a dialog for one vehicle offering update, delete or copy-VIN actions and passes the chosen
 * option, or CANCELLED, to a single listener. It works like the add-vehicle dialog but uses the
 * androidx AlertDialog. The listener must be set before a button is tapped or the dialog is
 * cancelled, or the listener getter throws IllegalStateException.
 */
package com.jalrirel.android.main.vehiclelistdrawer.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.jalrirel.two.R

class EditVehicleOptionsDialog {

    /**
     * A second call to addOptionSelectedListener replaces the stored listener instead of adding
     * another.
     */
    private var manuallySetListener: OptionSelectedListener? = null

    val listener: OptionSelectedListener
        get() = manuallySetListener ?: throw IllegalStateException("Vehicle edit listener needs to be set!")

    fun addOptionSelectedListener(optionSelectedListener: OptionSelectedListener) {
        manuallySetListener = optionSelectedListener
    }

    // start: show dialog ------------------------------------------------------------------------
    fun show(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_edit_vehicle_options, null, false)

        val alertDialogBuilder = AlertDialog.Builder(context)
        val editButton: Button = contentView.findViewById(R.id.edit_vehicle_button)
        val deleteButton: Button = contentView.findViewById(R.id.delete_vehicle_button)
        val copyVinButton: Button = contentView.findViewById(R.id.copy_vin_button)
        // Only a back press or an outside tap triggers this cancel callback; the dismiss calls in
        // the button handlers do not, so each tap gives exactly one response.
        val alertDialog = alertDialogBuilder
                .setOnCancelListener {
                    listener.respondedToEditVehicleOption(VehicleEditOption.CANCELLED)
                }
                .setView(contentView).create()

        editButton.setOnClickListener {
            listener.respondedToEditVehicleOption(VehicleEditOption.UPDATE)
            alertDialog.dismiss()
        }
        deleteButton.setOnClickListener {
            listener.respondedToEditVehicleOption(VehicleEditOption.DELETE)
            alertDialog.dismiss()
        }
        // The dialog only reports CLIPBOARD_COPY_VIN; the listener has to do the actual copying.
        copyVinButton.setOnClickListener {
            listener.respondedToEditVehicleOption(VehicleEditOption.CLIPBOARD_COPY_VIN)
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    // end: show dialog --------------------------------------------------------------------------
    // start: expected types ---------------------------------------------------------------------
    interface OptionSelectedListener {
        fun respondedToEditVehicleOption(option: VehicleEditOption)
    }

    enum class VehicleEditOption {
        UPDATE,
        DELETE,
        CLIPBOARD_COPY_VIN,
        CANCELLED
    }
    // end: expected types -----------------------------------------------------------------------
}
