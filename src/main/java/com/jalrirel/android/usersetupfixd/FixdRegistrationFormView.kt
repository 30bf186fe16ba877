/*
 * Shows an email and password registration form. Either the submit block given to chainEditTexts
 * or the register button runs validation, then builds a RegisterRequest and hands it to the
 * callback stored by onValidFormSubmitted. The listeners are wired in onAttachedToWindow.
 * Activation codes are rejected by throwing.
 */
package com.jalrirel.android.usersetupfixd

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jalrirel.android.extensions.checkContainsValidEmail
import com.jalrirel.android.extensions.checkContainsValidPassword
import com.jalrirel.android.extensions.requireNonNullString
import com.jalrirel.android.extensions.toEditable
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.usersetup.RegistrationFormView
import com.jalrirel.android.usersetupfixd.databinding.ViewFixdRegistrationFormBinding
import com.jalrirel.android.utils.chainEditTexts

class FixdRegistrationFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RegistrationFormView(context, attrs, defStyleAttr) {

    private val binding = ViewFixdRegistrationFormBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until onValidFormSubmitted is called, so a valid submission before that does
     * nothing.
     */
    private var validFormBlock: ((RegisterRequest) -> Unit)? = null

    override fun onValidFormSubmitted(block: (RegisterRequest) -> Unit) {
        validFormBlock = block
    }

    override fun setSuggestedEmail(email: String) {
        binding.emailEditText.setText(email.toEditable())
    }

    // We don't use Activation Codes in FIXD
    override fun setSuggestedActivationCode(code: String) {
        // error() throws IllegalStateException, so any caller passing an activation code crashes
        // here.
        error("No Activation Codes in FIXD!!")
    }

    /**
     * With && the password check runs only after the email check passes.
     */
    private fun areAllFormsValid(): Boolean =
        binding.emailEditText.checkContainsValidEmail() &&
                binding.passwordEditText.checkContainsValidPassword()

    private fun attemptSubmitForm() {
        if (!areAllFormsValid()) {
            return
        }

        validFormBlock?.invoke(requireRegisterRequest())
    }

    /**
     * Only the email and password are filled in; the last three arguments are always null.
     */
    private fun requireRegisterRequest(): RegisterRequest =
        RegisterRequest(
            binding.emailEditText.requireNonNullString(), binding.passwordEditText.requireNonNullString(), null,
            null, null
        )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Wiring runs on every attach; the click listener below replaces any earlier one rather
        // than adding another.
        chainEditTexts(binding.emailEditText, binding.passwordEditText) {
            attemptSubmitForm()
        }
        binding.registerButton.setOnClickListener { attemptSubmitForm() }
    }
}
