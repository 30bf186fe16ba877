/*
 * A password field that checks its text against Validation.InvalidPassword and shows the
 * invalid-password error string on failure. All other behaviour comes from ValidatingEditText.
 */
package com.jalrirel.android.usersetup.ui.registration.form.validatingedittexts

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import com.jalrirel.android.usersetup.utils.Validation
import com.jalrirel.android.views.validatingedittext.TextValidator
import com.jalrirel.android.views.validatingedittext.ValidatingEditText
import com.jalrirel.two.R

class PasswordValidatingEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ValidatingEditText(context, attrs, defStyleAttr) {

	/**
	 * A getter, so the validator is read on each access rather than stored in a field.
	 */
	override val textValidator: TextValidator
		get() = Validation.InvalidPassword

	@get:StringRes
	override val errorMessageRes: Int
		get() = R.string.error_invalid_password
}
