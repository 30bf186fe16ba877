/*
 * Closed set of Bluetooth failures, so a `when` over them needs no else branch; none sets a
 * message.
 */
package com.jalrirel.android.sensor

sealed class BluetoothException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    data object Unavailable : BluetoothException()
    data object NoPermission : BluetoothException()
    data object Disabled : BluetoothException()
    /**
     * The code is private and not passed to Exception, so callers cannot read it.
     */
    class ScanFailed(private val errorCode: Int) : BluetoothException()
    class TroubleConnecting(cause: Throwable) : BluetoothException(cause = cause)
}
