/*
 * Sorts an exception thrown during a pull into a closed set of failure reasons and turns each
 * reason into a short engagement name string. fromPullException does the sorting, with API errors
 * refined by their type, and toEngagementName maps every subclass to its name.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.mainpull.LowVoltageConnectionException
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.sensor.BluetoothException

import java.util.concurrent.CancellationException

sealed class PullErrorReason {
    object BluetoothUnsupported : PullErrorReason()
    object BluetoothDisabled : PullErrorReason()
    object NoBluetoothPermissions : PullErrorReason()
    object SensorNotFound : PullErrorReason()
    data class BluetoothLayerError(private val message: String) : PullErrorReason()
    data class LowVoltage(private val voltage: Double?) : PullErrorReason()
    data class UserCancelled(private val message: String) : PullErrorReason()
    object VehicleCommunicationError : PullErrorReason()
    data class NetworkIssue(private val exception: NetworkException?) : PullErrorReason()
    data class ApiIssue(private val exception: ApiException?) : PullErrorReason()
    object ObdNotSupported : PullErrorReason()
    data class Other(private val exceptionThrown: Throwable) : PullErrorReason()

    companion object {
        /**
         * Branches are tried in order and the first match wins: the three Bluetooth singletons are
         * matched by equality, the rest by type. Null messages become an empty string. Because
         * Kotlin's coroutine CancellationException is this Java class, coroutine cancellation
         * lands in UserCancelled. Any other throwable is wrapped in Other. SensorNotFound is never
         * produced here.
         */
        fun fromPullException(e: Throwable): PullErrorReason {
            return when (e) {
                BluetoothException.NoPermission -> NoBluetoothPermissions
                BluetoothException.Disabled -> BluetoothDisabled
                BluetoothException.Unavailable -> BluetoothUnsupported
                is BluetoothException.TroubleConnecting -> BluetoothLayerError(e.message ?: "")
                is VehicleCommunicationException -> VehicleCommunicationError
                is LowVoltageConnectionException -> LowVoltage(e.voltage)
                is NetworkException -> NetworkIssue(e)
                is ApiException -> e.toApiPullError()
                is CancellationException -> UserCancelled(e.message ?: "")
                else -> Other(e)
            }
        }

        /**
         * Only an UNPROCESSABLE response is read as the vehicle not supporting OBD; every other
         * API error type keeps the exception in ApiIssue.
         */
        private fun ApiException.toApiPullError(): PullErrorReason {
            return when (type) {
                ApiException.Type.UNPROCESSABLE -> ObdNotSupported
                else -> ApiIssue(this)
            }
        }
    }

    /**
     * The when expression is exhaustive over the sealed class, so a new subclass must be added
     * here before this compiles. NetworkIssue and ApiIssue share the name networkError, so
     * engagement data cannot tell them apart.
     */
    fun toEngagementName(): String {
        return when (this) {
            BluetoothUnsupported -> "bluetoothUnsupported"
            BluetoothDisabled -> "bluetoothDisabled"
            NoBluetoothPermissions -> "bluetoothPermissions"
            SensorNotFound -> "sensorNotFound"
            is BluetoothLayerError -> "bluetoothLayerError"
            is LowVoltage -> "lowVoltage"
            is UserCancelled -> "userCanceled"
            VehicleCommunicationError -> "problemCommunicating"
            is NetworkIssue -> "networkError"
            is ApiIssue -> "networkError"
            ObdNotSupported -> "obdNotSupported"
            is Other -> "other"
        }
    }
}
