/*
 * Provides a validating text field for sensor codes. Its validator is an ORListValidator over a
 * regex validator and IsSensorCode0Validator, and error_invalid_sensor_id is its error message.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.sensor.utils.IsSensorCode0Validator
import com.jalrirel.android.views.validatingedittext.TextValidator
import com.jalrirel.android.views.validatingedittext.ValidatingEditText
import com.jalrirel.android.views.validatingedittext.validators.ORListValidator
import com.jalrirel.android.views.validatingedittext.validators.RegexValidator
import com.jalrirel.two.R

import org.kodein.di.instance

class SensorCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ValidatingEditText(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily from the dependency provider under the "SensorCodeRegex" tag.
     */
    private val sensorCodeRegex: Regex by dependencyProvider.instance("SensorCodeRegex")

    /**
     * These getters build a fresh validator on every access, not one cached instance.
     */
    private val regexValidator get() = RegexValidator(sensorCodeRegex)

    private val compositeValidator get() = ORListValidator(
        listOf(regexValidator, IsSensorCode0Validator)
    )

    override val errorMessageRes: Int get() = R.string.error_invalid_sensor_id
    override val textValidator: TextValidator get() = compositeValidator
}
