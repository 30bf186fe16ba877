/*
 * An email field that validates with Validation.InvalidEmail and shows the invalid-email error
 * string. When attached to a window, it fills itself with the setup config's email.
 */
package com.jalrirel.android.usersetup.ui.registration.form.validatingedittexts

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import com.jalrirel.android.usersetup.ui.UserSetupConfig
import com.jalrirel.android.usersetup.utils.Validation
import com.jalrirel.android.views.validatingedittext.TextValidator
import com.jalrirel.android.views.validatingedittext.ValidatingEditText
import com.jalrirel.two.R

import org.kodein.di.Instance
import org.kodein.type.generic

class EmailValidatingEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ValidatingEditText(context, attrs, defStyleAttr) {

	/**
	 * The config is resolved from dependencyProvider through a delegate. Its first read here is
	 * the prefill in onAttachedToWindow.
	 */
	private val config: UserSetupConfig by dependencyProvider.Instance(generic<UserSetupConfig>(), null)

	override val textValidator: TextValidator
		get() = Validation.InvalidEmail

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Prefill with the email already known to the setup flow, if any
		config.email?.let(::setText)
	}

	override fun onDetachedFromWindow() {
		// Dropping the focus listener on detach keeps it from firing or holding onto its owner
		// once the view leaves the window.
		onFocusChangeListener = null
		super.onDetachedFromWindow()
	}

	@get:StringRes
	override val errorMessageRes: Int
		get() = R.string.error_invalid_email
}
