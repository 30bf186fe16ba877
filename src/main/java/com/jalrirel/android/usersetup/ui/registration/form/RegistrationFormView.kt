/*
 * Subclasses supply the fields, button and request. On attach, the button and the chained field
 * action both call one submit path, which passes the built request to the registered callback only
 * if every field validates.
 */
package com.jalrirel.android.usersetup.ui.registration.form

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.user.RegisterRequest
import com.jalrirel.android.utils.ChainEditTextActionsMixin
import com.jalrirel.android.views.validatingedittext.ValidatingEditText

abstract class RegistrationFormView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr), ChainEditTextActionsMixin {

	abstract fun requireRegisterRequest(): RegisterRequest

	abstract val editTexts: List<ValidatingEditText>

	abstract val registerButton: Button

	private var formSubmittedCallback: ((RegisterRequest) -> Unit)? = null

	/**
	 * all stops at the first failing field, so fields after it are not checked and show no error.
	 */
	private fun isDataReady() = editTexts.all { it.validateWithError() }

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		chainEditTexts(editTexts) { attemptSubmit() }
		registerButton.setOnClickListener { attemptSubmit() }
		// first() throws if editTexts is empty.
		editTexts.first().requestFocus()
	}

	fun onValidFormSubmitted(block: (RegisterRequest) -> Unit) {
		this.formSubmittedCallback = block
	}

	private fun attemptSubmit() {
		if (isDataReady()) {
			formSubmittedCallback?.invoke(requireRegisterRequest())
		}
	}
}
