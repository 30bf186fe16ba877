/*
 * Sealed set of Bluetooth failures: scan errors keep an integer code, connection trouble wraps a
 * cause, and three singleton objects mark other states.
 */
package com.jalrirel.android.exceptions

sealed class BluetoothException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {

    class ScanFailed(private val errorCode: Int) : BluetoothException()

    class TroubleConnecting(
        cause: Throwable,
    ) : BluetoothException(cause = cause)

    data object Unavailable : BluetoothException()

    data object Disabled : BluetoothException()

    data object NoPermission : BluetoothException()
}
