package com.jalrirel.android.obdii.diagnostic

import java.io.IOException

/**
 * Sealed, so a when over these cases is exhaustive. CouldNotConnect, SensorNotAuthorized and
 * TimeoutException carry no message. IOError keeps only the IOException's message, not the
 * exception itself.
 */
sealed class VehicleCommunicationException(message: String?) : Exception(message) {
    /**
     * The vehicle communication failed because a connection could not be established
     * @param engineOffMaybe true if the reason for this fail is due to engine off
     * @see [VehicleCommunicationException]
     */
    class CouldNotConnect(val engineOffMaybe: Boolean) : VehicleCommunicationException(null)

    /**
     * The vehicle communication failed due to an IOException during the communication
     * @see [VehicleCommunicationException]
     */
    class IOError(ioException: IOException) : VehicleCommunicationException(ioException.message)

    /**
     * The vehicle communication failed because the sensor rejected the communication
     * @see [VehicleCommunicationException]
     */
    class SensorNotAuthorized : VehicleCommunicationException(null)

    /**
     * A time out occurred while communicating with the vehicle
     * @see [VehicleCommunicationException]
     */
    class TimeoutException : VehicleCommunicationException(null)

    /**
     * The only case that takes a non-null message from its caller.
     */
    class ProtocolException(message: String): VehicleCommunicationException(message)
}
