/*
 * Nests an IOException data class holding a sensor id and code.
 */
package com.jalrirel.android.obdii.diagnostic

import java.io.IOException

class AuthenticatedElmDiagnosticInterface {

    data class SensorAuthException(
            val sensorId: Int,
            val sensorCode: String
    ) : IOException()
}
