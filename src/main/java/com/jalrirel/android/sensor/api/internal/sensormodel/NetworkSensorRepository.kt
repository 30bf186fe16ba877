/*
 * Implements SensorRepository by calling SensorsApi, awaiting each Rx response inside a suspend
 * function and turning its data into a SensorRepoResult tagged Source.API. Network failures are
 * logged and returned as Unsuccessful.Error rather than thrown. Fetching, adding and removing post
 * SensorListChangedMessage on the message bus when the result is Successful; renaming posts
 * nothing.
 */
package com.jalrirel.android.sensor.api.internal.sensormodel

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.sensor.api.SensorRepoResult
import com.jalrirel.android.sensor.api.SensorRepoResult.Source
import com.jalrirel.android.sensor.api.SensorRepoResult.Unsuccessful
import com.jalrirel.android.sensor.api.SensorRepository
import com.jalrirel.android.sensor.api.internal.SensorsApi
import com.jalrirel.android.sensor.api.internal.successOrNoneFound
import com.jalrirel.android.sensor.models.CreateSensorRequest
import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.sensor.models.UpdateSensorRequest
import kotlinx.coroutines.rx2.await

/**
 * A repository that makes use of a
 * [SensorsApi] to make actual requests
 * over a network connection
 */
internal class NetworkSensorRepository(
	private val api: SensorsApi,
	private val logger: Logger,
	private val messageBus: MessageBus
) : SensorRepository {
	
	/**
	 * The list is replaced by null when empty, so an empty page and absent data reach
	 * successOrNoneFound alike, and the bus is posted only for a Successful result.
	 */
	override suspend fun getSensors(userId: Int, deviceUniqueId: String): SensorRepoResult<List<Sensor>> {
		return try {
			api.getSensorsForDevice(deviceUniqueId = deviceUniqueId, userId = userId)
				.await()
				.data
				.run { if (isEmpty()) null else this } // an empty page counts as none found
				.successOrNoneFound(Source.API)
				.also { if (it is SensorRepoResult.Successful) messageBus.post(SensorListChangedMessage) }
		} catch (e: NetworkException) {
			// Only NetworkException is caught here; any other exception from the call or the await
			// propagates to the caller.
			logger.e(e, "issue while fetching sensors for user", userId, deviceUniqueId)
			Unsuccessful.Error(e)
		}
	}
	
	override suspend fun addSensor(createSensorRequest: CreateSensorRequest): SensorRepoResult<Sensor> {
		return try {
			api.createSensor(createSensorRequest)
				.await()
				.data
				.successOrNoneFound(Source.API)
				.also { if (it is SensorRepoResult.Successful) messageBus.post(SensorListChangedMessage) }
		} catch (e: NetworkException) {
			logger.e(e, "Network error while trying to create a sensor")
			Unsuccessful.Error(e)
		} catch (e: ApiException) {
			// A BAD_FORMAT rejection is treated as bad user input: it is logged at info level with
			// the entered code and returned as an error, while any other ApiException type is
			// rethrown.
			if (e.type == ApiException.Type.BAD_FORMAT) {
				logger.i("invalid sensor code entered while trying to create a sensor", createSensorRequest.code)
				return Unsuccessful.Error(e)
			}
			throw e
		}
	}
	
	/**
	 * The request carries only the new name, and the response data becomes the returned sensor
	 * through successOrNoneFound.
	 */
	override suspend fun renameSensor(sensorId: Int, name: String): SensorRepoResult<Sensor> {
		return try {
			api.updateSensor(sensorId, UpdateSensorRequest(name))
				.await()
				.data
				.successOrNoneFound(Source.API)
		} catch (e: NetworkException) {
			logger.e(e, "Network error while trying to rename a sensor", sensorId)
			Unsuccessful.Error(e)
		}
	}
	
	override suspend fun removeSensor(sensorId: Int): SensorRepoResult<Sensor> {
		return try {
			api.removeSensor(sensorId).await()
				.data
				.successOrNoneFound(Source.API)
				.also { if (it is SensorRepoResult.Successful) messageBus.post(SensorListChangedMessage) }
		} catch (e: NetworkException) {
			logger.e(e, "Network error while trying to remove a sensor", sensorId)
			Unsuccessful.Error(e)
		}
	}
}
