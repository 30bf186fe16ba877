/*
 * This fragment collects an activation code in a text field and passes non-blank input to its host
 * through EnterActivationCodeFragmentParent. It can prefill the field from a fragment argument.
 * The host is the activity, or else a parent fragment.
 */
package com.jalrirel.android.onboarding.premiumactivate

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.getAllArguments
import com.jalrirel.two.R

class EnterActivationCodeFragment : BaseFragment() {
    private val enterTokenEditText: EditText
        get() = requireView().findViewById(R.id.fragment_enter_activation_code_et)
    private val getStartedButton: Button
        get() = requireView().findViewById(R.id.fragment_enter_activation_get_started_btn)

    /**
     * Returns null when the argument is absent or not a String, which skips the prefill.
     */
    private val prefilledCode: String?
        get() = getAllArguments().raw["ACTIVATION_CODE_KEY"] as? String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStartedButton.setOnClickListener {
            // The text is read at tap time, so a prefilled or edited value is submitted as it is
            // then.
            enterTokenEditText.text.toString()
                .let(::attemptSubmitActivationCode)
        }
        // A prefilled code fills the field but is not submitted until the button is tapped.
        prefilledCode?.let { enterTokenEditText.text = SpannableStringBuilder.valueOf(it) }
    }

    private fun attemptSubmitActivationCode(code: String) {
        // Empty and whitespace-only input, such as "   ", is rejected with a field error and
        // focus. Non-blank input is passed untrimmed, so " AB12 " arrives with its spaces.
        if (code.isBlank()) {
            enterTokenEditText.error = resources.getString(R.string.error_field_required)
            enterTokenEditText.requestFocus()
            return
        }
        listener.activationCodeEntered(code)
    }

    /**
     * Resolved on each use from the activity first, then the parent fragment. If neither
     * implements the interface, an IllegalStateException is thrown.
     */
    private val listener: EnterActivationCodeFragmentParent
        get() = context as? EnterActivationCodeFragmentParent
            ?: parentFragment as? EnterActivationCodeFragmentParent
            ?: throw IllegalStateException("Parent must implement EnterActivationCodeFragmentParent!!")

    override val layoutId: Int
        get() = R.layout.fragment_enter_activation_code

    interface EnterActivationCodeFragmentParent {
        fun activationCodeEntered(code: String)
    }

    companion object {
        fun newInstance(): EnterActivationCodeFragment = EnterActivationCodeFragment()
    }
}
