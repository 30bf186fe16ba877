package com.jalrirel.android.usersetup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.user.RegisterRequest

/**
 * Base view for a registration form. Subclasses prefill the email and activation code, and report
 * a correctly filled form as a RegisterRequest.
 */
abstract class RegistrationFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun setSuggestedEmail(email: String)

    abstract fun setSuggestedActivationCode(code: String)

    /**
     * This function will pass a [RegisterRequest] when the form is filled out correctly.
     */
    abstract fun onValidFormSubmitted(block: (RegisterRequest) -> Unit)
}
