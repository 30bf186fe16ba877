/*
 * Shows a dialog inflated from the no-data-yet layout whose OK button closes it; the listener is
 * attached in onStart, after the view exists, because requireView throws while the fragment has no
 * view.
 */
package com.jalrirel.android.main.condition.diagnostic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.two.R

class NoDataYetDialog: BaseDialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_no_data_yet, container, false)
    }

    override fun onStart() {
        super.onStart()
        getOkButton().setOnClickListener { dismiss() }
    }

    private fun getOkButton(): Button = requireView().findViewById(R.id.ok_button)

}
