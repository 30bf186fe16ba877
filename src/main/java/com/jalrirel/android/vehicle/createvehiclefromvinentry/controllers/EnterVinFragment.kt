/*
 * Shows a VIN input field, optionally pre-filled with a suggestion, and passes the typed VIN to a
 * parent when OK is pressed. The parent is resolved on attach, either the host activity or the
 * target fragment, and cleared on detach. Input with no characters is dropped without feedback.
 */
package com.jalrirel.android.vehicle.createvehiclefromvinentry.controllers

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

class EnterVinFragment : BaseFragment() {
    private var listener: EnterVinFragmentParent? = null

    override val layoutId: Int
        get() = R.layout.fragment_enter_vin

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the target fragment, so when both implement the
        // interface the activity receives the VIN.
        listener = when {
            context is EnterVinFragmentParent -> context
            targetFragment is EnterVinFragmentParent -> targetFragment as EnterVinFragmentParent
            else -> throw IllegalStateException("$context must implement EnterVinFragmentParent")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a click arriving after detach, which the safe call below allows for, reaches
        // no parent.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no suggestion the key is absent and the field keeps its layout content.
        arguments?.getString(SUGGESTED_VIN_KEY)?.let {
            view.findViewById<EditText>(R.id.vin_edit_text).text = SpannableStringBuilder.valueOf(it)
        }
        view.findViewById<Button>(R.id.ok_button).setOnClickListener {
            val vin = view.findViewById<EditText>(R.id.vin_edit_text).text.toString()
            if (isValidVin(vin)) {
                listener?.vinEntered(vin)
            }
        }
    }

    private fun isValidVin(vin: String): Boolean {
        // Only empty input is rejected, so a value of just spaces, such as "   ", still passes to
        // the parent.
        return vin.isNotEmpty()
    }

    interface EnterVinFragmentParent {
        fun vinEntered(vin: String)
    }

    companion object {
        private const val SUGGESTED_VIN_KEY = "com.jalrirel.android.vehicle.controllers.SUGGESTED_VIN_KEY"

        fun newInstance(
            suggestedVin: String?
        ): EnterVinFragment {
            return EnterVinFragment().apply {
                arguments = ArgumentsBuilder().apply {
                    // A null suggestion leaves the key out entirely, which onViewCreated reads as
                    // no pre-fill.
                    if (suggestedVin != null) put(SUGGESTED_VIN_KEY, suggestedVin)
                }.build().toBundle()
            }
        }
    }
}
