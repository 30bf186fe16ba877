/*
 * Form view that inflates its own layout of an email field, a password field and a register
 * button, and turns the two field values into a RegisterRequest. The view properties are getters
 * that call findViewById on every access, so they rely on the inflation done in init.
 */
package com.jalrirel.android.usersetup.registration.form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.usersetup.ui.registration.form.RegistrationFormView
import com.jalrirel.android.views.validatingedittext.ValidatingEditText
import com.jalrirel.two.R

class RegistrationFormViewImpl @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RegistrationFormView(context, attrs, defStyleAttr) {

    private val email get() = findViewById<ValidatingEditText>(R.id.email_validating_edit_text)
    private val password get() = findViewById<ValidatingEditText>(R.id.password_validating_edit_text)
    override val editTexts: List<ValidatingEditText> get() = listOf(email, password)
    override val registerButton: Button get() = findViewById(R.id.register_button)

    init {
        View.inflate(context, R.layout.view_fixd_registration_form, this)
    }

    /**
     * Email and password fill the first two arguments of RegisterRequest; the remaining three are
     * always passed as null.
     */
    override fun requireRegisterRequest(): RegisterRequest = RegisterRequest(
            email.requireValidValue(),
            password.requireValidValue(),
            null,
            null,
            null
    )
}
