/*
 * Carries optional prefill values for user setup and converts them to and from the Arguments
 * passed to UserSetupActivity. Each field maps to its own private key, and toActivityInputArgs and
 * parseFromArgs share those keys, so renaming a key breaks the round trip.
 */
package com.jalrirel.android.usersetup.ui

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

data class UserSetupConfig(
    val name: String? = null,
    val email: String? = null,
    val sensorCode: String? = null,
    val activationCode: String? = null,
    val phoneNumber: String? = null
) {

    internal fun toActivityInputArgs(): Arguments =
        ArgumentsBuilder().apply {
            optionallyPut(NAME_INPUT_KEY, name)
            optionallyPut(EMAIL_INPUT_KEY, email)
            optionallyPut(SENSOR_CODE_INPUT_KEY, sensorCode)
            optionallyPut(ACTIVATION_CODE_INPUT_KEY, activationCode)
            optionallyPut(PHONE_NUMBER_INPUT_KEY, phoneNumber)
        }.build()

    companion object {

        private const val NAME_INPUT_KEY = "NAME_INPUT_KEY"
        private const val EMAIL_INPUT_KEY = "EMAIL_INPUT_KEY"
        private const val SENSOR_CODE_INPUT_KEY = "SENSOR_CODE_INPUT_KEY"
        private const val ACTIVATION_CODE_INPUT_KEY = "ACTIVATION_CODE_INPUT_KEY"
        private const val PHONE_NUMBER_INPUT_KEY = "PHONE_NUMBER_INPUT_KEY"

        // Safe casts turn a missing key or a value of another type into null. Empty arguments
        // therefore give a config whose fields are all null instead of throwing an exception.
        fun parseFromArgs(arguments: Arguments): UserSetupConfig =
            UserSetupConfig(
                name = arguments.raw[NAME_INPUT_KEY] as? String,
                email = arguments.raw[EMAIL_INPUT_KEY] as? String,
                sensorCode = arguments.raw[SENSOR_CODE_INPUT_KEY] as? String,
                activationCode = arguments.raw[ACTIVATION_CODE_INPUT_KEY] as? String,
                phoneNumber = arguments.raw[PHONE_NUMBER_INPUT_KEY] as? String
            )
    }
}
