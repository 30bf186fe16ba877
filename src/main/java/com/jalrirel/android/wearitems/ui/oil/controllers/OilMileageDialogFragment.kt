/*
 * Shows a dialog that asks for a mileage and reports the result to whichever host implements
 * OilMileageDialogFragmentParent. If newInstance was given a suggested mileage, onStart fills the
 * input with it, formatted as a plain number. On submit, the text is parsed, passed through
 * toMiles and sent to mileageEntered, and then the dialog is dismissed. hasBeenEntered is how
 * onDismiss tells a submit from a cancel.
 */
package com.jalrirel.android.wearitems.ui.oil.controllers

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import com.jalrirel.two.databinding.DialogFragmentOilMileageBinding

import org.kodein.di.instance

class OilMileageDialogFragment : DialogFragment() {

    interface OilMileageDialogFragmentParent {
        fun dialogCancelled()
        fun mileageEntered(value: Int)
    }

    /**
     * Resolved on first use. The hosting context is tried before the parent fragment, and if
     * neither implements the interface, the first callback throws.
     */
    private val listener: OilMileageDialogFragmentParent by lazy {
        (context as? OilMileageDialogFragmentParent)
                ?: (parentFragment as? OilMileageDialogFragmentParent)
                ?: throw IllegalStateException("Parent does not implement MileageUpdateDialogFragmentParent!!")
    }

    /**
     * Null when newInstance got null, because the key is only stored for a non-null value.
     */
    private val suggestedMileage: Int? by lazy {
        arguments?.toPrimitiveArgs()?.get("SUGGESTED_MILEAGE") as? Int
    }

    private val diAware = bindDiAware()
    private val mileageFormatter: MileageFormatter
                by diAware.instance()

    private lateinit var binding: DialogFragmentOilMileageBinding

    /**
     * Set only after a successful submit, so onDismiss reports a cancel for every other way the
     * dialog closes.
     */
    private var hasBeenEntered = false

    companion object {
        /**
         * Provide a suggestedMileage to automatically populate the input field with that value.
         * The user can still change it to some other value, this is just a convenience.
         */
        fun newInstance(suggestedMileage: Int?): OilMileageDialogFragment {
            return OilMileageDialogFragment().apply {
                arguments = buildPrimitiveArgs {
                    // Omitting the key leaves the arguments empty, which suggestedMileage reads as
                    // null.
                    suggestedMileage?.let { put("SUGGESTED_MILEAGE", it) }
                }.toBundle()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        binding = DialogFragmentOilMileageBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // attemptSubmitMileage sets the flag before calling dismiss(), so a submit never also
        // reports a cancel.
        if (!hasBeenEntered) {
            listener.dialogCancelled()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so the field is reset to the suggested value each time the dialog
        // starts again.
        suggestedMileage?.let {
            val textWithFormatting = mileageFormatter.format(
                    it,
                    MileageFormatter.Unit.MILES, MileageFormatter.Format.NUMBER_ONLY)
            binding.editText.setText(SpannableStringBuilder(textWithFormatting))
        }

        binding.mileageSubmitButton.setOnClickListener {
            attemptSubmitMileage()

        }
    }

    private fun attemptSubmitMileage() {
        try {
            val text = binding.editText.text.toString()
            // Blank input is ignored without a toast, and the dialog stays open.
            if (text.isBlank()) {
                return
            }

            // Commas are stripped so that grouped input like "12,345" parses as 12345. Any other
            // non-numeric text, or a value beyond Int range, throws NumberFormatException and
            // shows the toast.
            val intValue = text
                    .replace(",", "")
                    .toInt()
            listener.mileageEntered(toMiles(intValue))

            this.hasBeenEntered = true
            dismiss()
        } catch (e: NumberFormatException) {
            Toast.makeText(context?.applicationContext, R.string.mileage_update_invalid_number_warning, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Passes the value through mileageFormatter.convert with MILES and converts the result to Int.
     */
    private fun toMiles(mileage: Int): Int {
        return mileageFormatter.convert(
                mileage,
                MileageFormatter.Unit.MILES
        ).toInt()
    }

}
