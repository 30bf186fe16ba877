/*
 * Holds optional sign-up values and converts them to and from a string-keyed argument map:
 * toActivityInputArgs writes them out and parseFromArgs rebuilds a config from such a map.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.arguments.buildPrimitiveArgs

data class UserSetupConfig(
    val name: String? = null,
    val email: String? = null,
    val sensorCode: String? = null,
    val activationCode: String? = null,
    val phoneNumber: String? = null,
) {

    /**
     * These key strings must match the ones parseFromArgs reads, or parseFromArgs will not find
     * the value.
     */
    internal fun toActivityInputArgs(): Map<String, Any> = buildPrimitiveArgs {
        optionallyPut("NAME_INPUT_KEY", name)
        optionallyPut("EMAIL_INPUT_KEY", email)
        optionallyPut("SENSOR_CODE_INPUT_KEY", sensorCode)
        optionallyPut("ACTIVATION_CODE_INPUT_KEY", activationCode)
        optionallyPut("PHONE_NUMBER_INPUT_KEY", phoneNumber)
    }

    companion object {

        /**
         * A missing key, or a value that is not a String, becomes null for that field rather than
         * causing a failure.
         */
        fun parseFromArgs(arguments: Map<String, Any>) = UserSetupConfig(
            name = arguments["NAME_INPUT_KEY"] as? String,
            email = arguments["EMAIL_INPUT_KEY"] as? String,
            sensorCode = arguments["SENSOR_CODE_INPUT_KEY"] as? String,
            activationCode = arguments["ACTIVATION_CODE_INPUT_KEY"] as? String,
            phoneNumber = arguments["PHONE_NUMBER_INPUT_KEY"] as? String,
        )
    }

}
