/*
 * Combines validators so text passes when any one of them accepts it; an empty list accepts
 * nothing.
 */
package com.jalrirel.android.views.validatingedittext.validators

import com.jalrirel.android.views.validatingedittext.TextValidator

class ORListValidator(
    private val validators: List<TextValidator>,
) : TextValidator {
    override fun isValid(text: String) = validators.any { it.isValid(text) }
}
