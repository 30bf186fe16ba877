/*
 * Shows a dialog with update, delete and copy-VIN buttons and reports the user's choice, or a
 * cancellation, to a single listener. Each click looks the listener up at that moment. A listener
 * registered after show() but before a click still receives it, while no listener at all throws
 * IllegalStateException. Each button reports its option and then dismisses the dialog.
 */
package com.jalrirel.android.main.vehiclelistdrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.jalrirel.two.R

class EditVehicleOptionsDialog {

    /**
     * Only one listener is kept, so adding another replaces the previous one.
     */
    private var manuallySetListener: OptionSelectedListener? = null

    private fun getListener(): OptionSelectedListener {
        return manuallySetListener ?: throw IllegalStateException("Vehicle edit listener needs to be set!")
    }

    fun addOptionSelectedListener(optionSelectedListener: OptionSelectedListener) {
        manuallySetListener = optionSelectedListener
    }

    fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.view_edit_vehicle_options, null, false)
        val updateButton = dialogView.findViewById<Button>(R.id.edit_vehicle_button)
        val deleteButton = dialogView.findViewById<Button>(R.id.delete_vehicle_button)
        val copyVinButton = dialogView.findViewById<Button>(R.id.copy_vin_button)
        builder.setView(dialogView)
        // Calling dismiss() from a button does not fire this cancel callback, so each choice is
        // reported only once.
        builder.setOnCancelListener {
            getListener().respondedToEditVehicleOption(VehicleEditOption.CANCELLED)
        }
        // The dialog is created before the click listeners are set because each button's handler
        // needs it in order to dismiss it.
        val dialog = builder.create()
        updateButton.setOnClickListener {
            getListener().respondedToEditVehicleOption(VehicleEditOption.UPDATE)
            dialog.dismiss()
        }
        deleteButton.setOnClickListener {
            getListener().respondedToEditVehicleOption(VehicleEditOption.DELETE)
            dialog.dismiss()
        }
        copyVinButton.setOnClickListener {
            getListener().respondedToEditVehicleOption(VehicleEditOption.CLIPBOARD_COPY_VIN)
            dialog.dismiss()
        }
        dialog.show()
    }
    enum class VehicleEditOption {
        UPDATE,
        DELETE,
        CLIPBOARD_COPY_VIN,
        CANCELLED
    }

    interface OptionSelectedListener {
        fun respondedToEditVehicleOption(option: VehicleEditOption)
    }
}
