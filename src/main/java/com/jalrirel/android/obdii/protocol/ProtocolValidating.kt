package com.jalrirel.android.obdii.protocol

import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException

/**
 * Provide validation for strings returned by OBD devices. Clients can use these functions to
 * perform basic input validation.
 *
 *
 * These functions throw `ProtocolException` if criteria are not met.
 */
internal interface ProtocolValidating {
    /**
     * Any reply that contains "OK" anywhere passes, not only a reply that is exactly "OK".
     */
    fun expectOK(response: String): String {
        return response.expectTo("be OK") {
            it.contains("OK")
        }
    }

    fun expectHex(response: String): String {
        return response.expectTo("be a hex string") {
            it.isUnsanitaryHex()
        }
    }

    fun expectMatch(response: String, regex: Regex): String {
        return response.expectTo("match $regex") {
            regex.containsMatchIn(it)
        }
    }

    fun String.expectTo(
        message: String,
        block: (String) -> Boolean
    ): String {
        if (!block(this)) {
            // Carriage returns are shown as "\r" so the raw device reply prints on one line in the
            // message.
            throw VehicleCommunicationException.ProtocolException(
                "Expected $message but was \"$this\"".replace("\r", "\\r")
            )
        }
        // Returns the receiver unchanged so checks can be chained.
        return this
    }
}
