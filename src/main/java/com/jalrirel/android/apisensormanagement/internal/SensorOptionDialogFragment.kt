/*
 * Shows a two-entry list dialog for renaming or deleting a sensor and reports the result to
 * SensorManagementLegacyViewModel. A tap calls onClick, which sends index 0 or 1 to the view model
 * and records that an option was chosen. onDismiss then calls onDialogDismissed only when no
 * option was recorded, so this fragment does not report both a choice and a plain dismissal.
 */
package com.jalrirel.android.apisensormanagement.internal

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModel
import com.jalrirel.two.R

internal class SensorOptionDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    companion object

    /**
     * This flag is not kept in the saved instance state, so it starts false for each new fragment
     * instance.
     */
    private var optionSelected = false

    private val diAware = bindDiAware()
    private val viewModel: SensorManagementLegacyViewModel by bindLegacyViewModel(diAware) {
        emptyPrimitiveArgs()
    }

    /**
     * The order matters because onClick maps index 0 to rename and index 1 to delete.
     */
    private val optionNames: Array<String>
        get() = arrayOf(
            getString(R.string.sensor_item_option_rename),
            getString(R.string.sensor_item_option_delete)
        )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setItems(optionNames, this)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!optionSelected) {
            viewModel.onDialogDismissed()
        }
        super.onDismiss(dialog)
    }

    /**
     * Any index other than 0 or 1 returns early and leaves optionSelected false, so a later
     * dismissal is still reported.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> viewModel.onRenameOptionSelected()
            1 -> viewModel.onDeleteOptionSelected()
            else -> return
        }
        optionSelected = true
    }
}
