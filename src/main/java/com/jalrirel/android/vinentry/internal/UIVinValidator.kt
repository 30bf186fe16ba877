package com.jalrirel.android.vinentry.internal

internal interface UIVinValidator {

    /**
     * Returns true if the provided VIN is considered "acceptable" to send to the server
     * and to be passed to downstream components for further processing. This will not
     * necessarily guarantee its validity. Simply notes that this VIN is fit for further processing.
     *
     * Currently only blank values are rejected.
     */
    fun isAcceptableToSendToServer(vin: String): Boolean


    class Impl : UIVinValidator {

        override fun isAcceptableToSendToServer(vin: String): Boolean {
            // isBlank() is true for empty and whitespace-only text, so "" and "   " are rejected,
            // while any other text passes unchecked.
            return !vin.isBlank()
        }
    }
}
