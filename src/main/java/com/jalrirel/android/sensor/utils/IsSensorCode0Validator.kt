/*
 * Passes only when the text is exactly "0".
 */
package com.jalrirel.android.sensor.utils

import com.jalrirel.android.views.validatingedittext.TextValidator

object IsSensorCode0Validator : TextValidator {
    override fun isValid(text: String) = text == "0"
}
