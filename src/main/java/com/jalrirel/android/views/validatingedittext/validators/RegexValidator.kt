/*
 * Accepts text only when the whole string matches the regex, not just a part of it.
 */
package com.jalrirel.android.views.validatingedittext.validators

import com.jalrirel.android.views.validatingedittext.TextValidator

import kotlin.text.Regex

class RegexValidator(
    private val regex: Regex,
) : TextValidator {
    override fun isValid(text: String) = regex.matches(text)
}
