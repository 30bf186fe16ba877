/*
 * An edit-text base class whose subclasses supply a validator and an error string resource. It
 * checks the current text against that validator in three ways: as a boolean, by returning the
 * text or throwing, or by showing the error and moving focus to the field.
 */
package com.jalrirel.android.views.validatingedittext

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.framework.controller.BaseCustomEditText

abstract class ValidatingEditText
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : BaseCustomEditText(context, attrs, defStyle) {
        abstract val textValidator: TextValidator

        abstract val errorMessageRes: Int

        // Null text becomes an empty string, so the validator always receives a non-null value.
        private val currentTextString get() = text?.toString().orEmpty()

        val isTextValid get() = textValidator.isValid(currentTextString)

        // Throws IllegalStateException when the current text fails validation.
        fun requireValidValue() = currentTextString.takeIf { textValidator.isValid(it) } ?: error("No valid value for this form")

        fun validateWithError() =
            when {
                isTextValid -> true
                else -> {
                    setError(resources.getString(errorMessageRes))
                    // Focus moves to the failing field only after its error is set.
                    requestFocus()
                    false
                }
            }
    }
