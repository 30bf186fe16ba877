/*
 * Wraps the sensors API in a suspend call, turning the RxJava Single into a result with await and
 * reporting network failures as a SensorRepoResult instead of throwing them.
 */
package com.jalrirel.android.apisensor.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.SensorRepoResult
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx3.await

internal class NetworkApiSensorRepository(
  private val api: ApiSensorsApi,
  private val logger: Logger,
) {
  suspend fun getSensors(userId: Int, deviceUniqueId: String): SensorRepoResult<List<ApiSensor>> {
    return try {
      val data = api.getSensorsForDevice(userId).await().data
      SensorRepoResult.Successful(data)
    } catch (e: NetworkException) {
      logger.e(e, "issue while fetching sensors for user", userId, deviceUniqueId)
      SensorRepoResult.Unsuccessful(e)
    }
  }
}
