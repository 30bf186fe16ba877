/*
 * Shows a two-item list dialog (rename, delete) and passes the tapped item to the shared
 * SensorManagementViewModel. If the dialog closes without a recognised pick, the view model is
 * told it was dismissed instead.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.two.R

class SensorOptionDialogFragment : BaseDialogFragment(), DialogInterface.OnClickListener {
    private val viewModel by bindViewModel<SensorManagementViewModel>()

    private val optionNames get() = arrayOf(getString(R.string.sensor_item_option_rename), getString(R.string.sensor_item_option_delete))

    /**
     * This is set only after a recognised item is tapped, so onDismiss can tell a pick from a
     * cancel.
     */
    private var optionSelected = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
                .setItems(optionNames, this)
        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> viewModel.onRenameOptionSelected()
            1 -> viewModel.onDeleteOptionSelected()
            else -> return
        }
        optionSelected = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An item tap dismisses the AlertDialog after onClick has run, so the flag is already set
        // here.
        if (!optionSelected) viewModel.onDialogDismissed()
        super.onDismiss(dialog)
    }

    companion object
}
