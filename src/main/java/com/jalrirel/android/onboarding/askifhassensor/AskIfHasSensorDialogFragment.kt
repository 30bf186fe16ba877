/*
 * Shows a non-cancelable yes/no dialog and reports the answer when it closes. A button click sets
 * currentSelection and dismisses the dialog. onDismiss then passes that value to the registered
 * SelectedListener, so the listener must be set (getInstance does this) before the dialog is
 * shown.
 */
package com.jalrirel.android.onboarding.askifhassensor

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.jalrirel.two.R

internal class AskIfHasSensorDialogFragment : DialogFragment() {

    private var selectedListener: SelectedListener? = null
    /**
     * This is the answer passed to the listener on dismissal. It stays false if the dialog is
     * dismissed without a button press.
     */
    private var currentSelection: Boolean = false

    private fun noSelected() {
        currentSelection = false
        dismiss()
    }

    private fun yesSelected() {
        currentSelection = true
        dismiss()
    }

    /**
     * The listener is notified before the base dismissal runs, so a dismissal from any source
     * produces a callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        selectedListener?.onSelectionMade(currentSelection)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getYesButton().setOnClickListener { yesSelected() }
        getNoButton().setOnClickListener { noSelected() }
    }

    private fun getNoButton(): Button = requireView().findViewById<Button>(R.id.no_button)

    private fun getYesButton(): Button = requireView().findViewById<Button>(R.id.yes_button)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater
        .inflate(
            R.layout.dialog_fragment_ask_if_has_sensor,
            container,
            false)

    fun setSelectedListener(listener: SelectedListener) { selectedListener = listener }

    interface SelectedListener { fun onSelectionMade(hasSensor: Boolean) }

    companion object {
        fun getInstance(listener: SelectedListener) = AskIfHasSensorDialogFragment().apply {
            setSelectedListener(listener)
            // Back presses and outside touches cannot close the dialog, so the answer comes from
            // the buttons.
            isCancelable = false
        }
    }
}
