package com.jalrirel.android.views.validatingedittext.validators

import com.jalrirel.android.views.validatingedittext.TextValidator

import rf.c_2

class RegexValidator(
    private val regex: c_2,
) : TextValidator {
    /**
     * The text is passed on unchanged, so an empty field is checked too.
     */
    override fun isValid(text: String) = regex.a(text)
}
