/*
 * Defines the closed set of Bluetooth failures that the sensor streams report as errors.
 */
package com.jalrirel.android.sensor.bluetooth

sealed class BluetoothException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    object Unavailable : BluetoothException()
    object Disabled : BluetoothException()
    object NoPermission : BluetoothException()
    class ScanFailed(private val errorCode: Int) : BluetoothException()
    /**
     * Keeps the underlying failure as the cause and leaves the message null.
     */
    class TroubleConnecting(cause: Throwable) : BluetoothException(cause = cause)
}
