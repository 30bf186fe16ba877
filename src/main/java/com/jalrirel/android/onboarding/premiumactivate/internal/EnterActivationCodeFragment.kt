/*
 * Collects an activation code and hands it to the host. After the view is created it wires the
 * submit button. If the hosting activity's primitive args hold a string under ACTIVATION_CODE_KEY,
 * it pre-fills the field with that code. Blank input is rejected in place with a field error. Any
 * other text goes to the EnterActivationCodeFragmentParent found on the context or, failing that,
 * on the parent fragment.
 */
package com.jalrirel.android.onboarding.premiumactivate.internal

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.two.R

class EnterActivationCodeFragment : Fragment() {

    private val enterTokenEditText: EditText
        get() = requireView().findViewById<EditText>(R.id.enter_token_edit_text)!!

    private val getStartedButton: Button
        get() = requireView().findViewById<Button>(R.id.get_started_button)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_enter_activation_code, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getStartedButton.setOnClickListener {
            // The field is read at click time, so edits made after the pre-fill are what gets
            // submitted.
            attemptSubmitActivationCode(enterTokenEditText.text.toString())
        }

        val prefilledCode = getPrefilledCode()
        if (prefilledCode != null) {
            enterTokenEditText.text = SpannableStringBuilder.valueOf(prefilledCode)
        }
    }

    private fun getPrefilledCode(): String? {
        // The literal must match the key ActivatePremiumActivity writes into its launch intent; a
        // missing or non-string value gives null and leaves the field empty.
        return requireActivity().primitiveArgs["ACTIVATION_CODE_KEY"] as? String
    }

    private fun attemptSubmitActivationCode(code: String) {
        // isBlank treats whitespace-only input as empty, so "   " shows the required-field error,
        // moves focus to the field and sends nothing.
        if (code.isBlank()) {
            enterTokenEditText.error = resources.getString(R.string.error_field_required)
            enterTokenEditText.requestFocus()
            return
        }

        getListener().activationCodeEntered(code)
    }

    private fun getListener(): EnterActivationCodeFragmentParent {
        val parent = context as? EnterActivationCodeFragmentParent ?:
        parentFragment as? EnterActivationCodeFragmentParent
        return parent ?: error("Parent must implement EnterActivationCodeFragmentParent!!")
    }

    interface EnterActivationCodeFragmentParent {
        fun activationCodeEntered(code: String)
    }

    companion object {
        fun newInstance() = EnterActivationCodeFragment()
    }
}
