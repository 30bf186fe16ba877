/*
 * Holds a VIN string and rechecks it against the pattern on every read of isValid.
 */
package com.jalrirel.android.obdii.models

/**
 * Represents a vehicle identification number
 */
data class Vin(val value: String) {
    companion object {
        /**
         * Requires exactly 17 uppercase characters: the first 13 are digits or letters other than
         * I, O and Q, and the last 4 are digits only.
         */
        private val REGEX = Regex("^[ABCDEFGHJKLMNPRSTUVWXYZ1234567890]{13}[0-9]{4}$")
    }

    val isValid: Boolean
        get() = value.matches(REGEX)
}
