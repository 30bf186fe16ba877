/*
 * Maps a failure thrown while pulling data from a sensor or vehicle onto a closed set of error
 * cases, and maps each case onto a fixed name string. fromPullException picks the case from the
 * throwable and hands vehicle-communication and API failures to two private helpers that split
 * them further. toEngagementName then turns any case into its name.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.mainpull.LowVoltageConnectionException
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import java.util.concurrent.CancellationException

sealed class PullError {
	object BluetoothUnsupported : PullError()
	object BluetoothDisabled : PullError()
	object NoBluetoothPermissions : PullError()
	object SensorNotFound : PullError()
	object NoSensorsConfigured : PullError()
	data class BluetoothLayerError(private val message: String) : PullError()
	data class LowVoltage(private val voltage: Double?) : PullError()
	data class UserCancelled(private val message: String) : PullError()
	object VehicleCommunicationError: PullError()
	data class SensorAuth(private val sensorCode: String, val sensorId: Int) : PullError()
	data class NetworkIssue(private val exception: NetworkException?) : PullError()
	data class ApiIssue(private val exception: ApiException?) : PullError()
	object ObdNotSupported : PullError()
	data class Other(private val exceptionThrown: Throwable) : PullError()

	/**
	 * The when is exhaustive over the sealed class, so a new case will not compile until it gets a
	 * name here; NetworkIssue and ApiIssue share the same name.
	 */
	fun toEngagementName(): String {
		return when (this) {
			BluetoothUnsupported -> "bluetoothUnsupported"
			BluetoothDisabled -> "bluetoothDisabled"
			NoBluetoothPermissions -> "bluetoothPermissions"
			SensorNotFound -> "sensorNotFound"
			NoSensorsConfigured -> "noSensorsConfigured"
			is BluetoothLayerError -> "bluetoothLayerError"
			is LowVoltage -> "lowVoltage"
			is UserCancelled -> "userCanceled"
			is VehicleCommunicationError -> "problemCommunicating"
			is NetworkIssue -> "networkError"
			is ApiIssue -> "networkError"
			is SensorAuth -> "sensorAuthError"
			ObdNotSupported -> "obdNotSupported"
			is Other -> "other"
		}
	}

	companion object {

		fun fromPullException(e: Throwable): PullError {
			// Branches are tried top to bottom; singleton Bluetooth failures are matched by
			// equality and the rest by type, and anything unmatched becomes Other holding the
			// original throwable.
			return when {
				e == BluetoothException.NoPermission -> NoBluetoothPermissions
				e is SensorSearch.SensorNotFoundException -> SensorNotFound
				e is SensorSearch.NoSensorsConfiguredException -> NoSensorsConfigured
				e == BluetoothException.Disabled -> BluetoothDisabled
				e == BluetoothException.Unavailable -> BluetoothUnsupported
				// A null message becomes an empty string, as UserCancelled does below.
				e is BluetoothException.TroubleConnecting -> BluetoothLayerError(e.message ?: "")
				e is VehicleCommunicationException -> toVehicleComPullError(e)
				e is LowVoltageConnectionException -> LowVoltage(e.voltage)
				e is NetworkException -> NetworkIssue(e)
				e is ApiException -> toApiPullError(e)
				e is CancellationException -> UserCancelled(e.message ?: "")
				else -> Other(e)
			}
		}

		/**
		 * Only SensorNotAuthorized keeps its sensor code and id; every other vehicle-communication
		 * failure collapses to the shared VehicleCommunicationError object.
		 */
		private fun toVehicleComPullError(e: VehicleCommunicationException): PullError {
			return if (e is VehicleCommunicationException.SensorNotAuthorized) {
				SensorAuth(e.sensorCode, e.sensorId)
			} else {
				VehicleCommunicationError
			}
		}

		/**
		 * An UNPROCESSABLE API response is read as the vehicle not supporting OBD; any other type
		 * keeps the exception inside ApiIssue.
		 */
		private fun toApiPullError(e: ApiException): PullError {
			return when (e.type) {
				ApiException.Type.UNPROCESSABLE -> ObdNotSupported
				else -> ApiIssue(e)
			}
		}
	}
}
